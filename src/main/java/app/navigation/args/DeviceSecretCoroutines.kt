/*
 * Each subclass only fixes the two string resources. The shared invoke picks the failure text when
 * the result is a Failure and the success text otherwise, shows it as a long toast, and then
 * passes the result on to the callback. The work itself is finished before any of these run, since
 * its result arrives through the constructor.
 */
package app.navigation.args

import android.content.Context
import android.widget.Toast
import app.cache.Failure
import app.cache.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment

/**
 * The end of a device secret action of the settings screen (started in its lifecycle scope): a long toast that
 * tells how it went, then the result handed to the dialog's callback (which closes it or shows the error).
 */
abstract class DeviceSecretToast(
    private val callback: Function1<Any?, Any?>,
    private val result: Result<*>,
    private val context: Context,
    private val succeeded: Int,
    private val failed: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Never suspends; it returns Unit directly as its finished value.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val message = if (result is Failure) {
            // The exception's message fills the placeholder of the failed string; e.g. a message
            // of timeout is shown inside that text.
            context.getString(failed, result.exception.message)
        } else {
            context.getString(succeeded)
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        // The callback runs after the toast is shown, and gets the same result whether it is a
        // Failure or not.
        callback(result)
        return Unit
    }
}

class PushDeviceSecretCoroutine(callback: Function1<Any?, Any?>, result: Result<*>, context: Context, continuation: Continuation<*>?) :
    DeviceSecretToast(callback, result, context, R.string.settings_push_secret_succeeded, R.string.settings_push_secret_failed)

class PullDeviceSecretCoroutine(callback: Function1<Any?, Any?>, result: Result<*>, context: Context, continuation: Continuation<*>?) :
    DeviceSecretToast(callback, result, context, R.string.settings_pull_secret_succeeded, R.string.settings_pull_secret_failed)

class ImportDeviceSecretCoroutine(callback: Function1<Any?, Any?>, result: Result<*>, context: Context, continuation: Continuation<*>?) :
    DeviceSecretToast(callback, result, context, R.string.settings_import_secret_succeeded, R.string.settings_import_secret_failed)

class UpdateUserSaltCoroutine(
    callback: Function1<Any?, Any?>,
    result: Result<*>,
    context: Context,
    fragment: SettingsFragment,
    continuation: Continuation<*>?,
) : DeviceSecretToast(callback, result, context, R.string.settings_update_salt_succeeded, R.string.settings_update_salt_failed)
