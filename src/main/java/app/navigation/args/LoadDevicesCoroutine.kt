package app.navigation.args

import analytics.AnalyticsViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the commands the server holds for this device and posts the Result into [liveData]. */
class LoadDevicesCoroutine(
    private val liveData: MutableLiveData<Any?>,
    continuation: Continuation<*>?,
    private val viewModel: AnalyticsViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        liveData.postValue(withContext(Dispatchers.IO) { viewModel.serverSession.commands(null) })
    }
}
