/*
 * Launches the check for a stored device secret on the IO dispatcher, as a child of the given
 * scope, so it lives no longer than that scope. It returns Unit at once, and postValue later
 * delivers the Result to observers of liveData on the main thread.
 */
package app.navigation.args

import analytics.AnalyticsViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads whether the device can be recovered from its server (the device secret kept there) and posts the Result
 * into [liveData].
 */
class LoadRecoveryCoroutine(
    private val liveData: MutableLiveData<Any?>,
    continuation: Continuation<*>?,
    private val viewModel: AnalyticsViewModel,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch(Dispatchers.IO) { liveData.postValue(viewModel.serverSession.deviceSecretExists()) }
        return Unit
    }
}
