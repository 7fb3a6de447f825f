/*
 * Bridges a login-screen result to the main thread. invoke starts a coroutine in the fragment's
 * lifecycle scope, which passes the result to method and then launches the toast.
 */
package app.callbacks

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.auth.LoginResultToastContinuation
import app.cache.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stasis.client_android.activities.fragments.login.LoginFragment

/**
 * The result of a request from the login screen (kind 6: re-encrypting the device secret): handed to [method]
 * on the main thread, then told in a toast.
 */
class ResultCallback(
    @JvmField val fragment: LoginFragment,
    @JvmField val method: Function1<Any?, Any?>,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        @Suppress("UNCHECKED_CAST")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // method runs first, so the toast starts only after it returns. The toast coroutine is
            // a child of this one and is cancelled with the fragment's lifecycle.
            method(result)
            launch(block = LoginResultToastContinuation(context, result, fragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
