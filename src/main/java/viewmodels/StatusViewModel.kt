/*
 * Turns the AnalyticsViewModel's server states and server session into LiveData for a status
 * screen. connections follows the model's server list. entries loads once in the given scope and
 * posts two text lines.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import analytics.AnalyticsViewModel
import app.formatting.formatAsDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stasis.client_android.R

/** The server connections (as the app's checks last found them) and the app's status lines, from the server session. */
class StatusViewModel(private val model: AnalyticsViewModel, private val scope: CoroutineScope) {
    private val session get() = model.serverSession

    /** (server address, whether it answered when last checked) for the API server and the core server. */
    fun connections(): LiveData<List<Pair<String, Boolean>>> =
        model.servers.map { servers -> servers.map { (server, state) -> server to state.reachable } }

    /** One line per background part: when the device was last seen by the server and the active operations. */
    fun entries(context: Context): LiveData<List<String>> = load("get_status") {
        // first throws NoSuchElementException when the server lists no device with this id, and
        // load then posts nothing.
        val device = session.api.devices().first { it.id == model.state.info.deviceId }
        // The second line counts the operation manager's states, and shows 0 before that LiveData
        // has a value.
        listOf(
            context.getString(R.string.status_device_updated, formatAsDateTime(device.updated, context)),
            context.getString(R.string.status_operations, (AppTrackers.of(context).operationManager.state.value as Map<*, *>?)?.size ?: 0),
        )
    }

    private fun <T> load(event: String, block: suspend () -> T): LiveData<T> {
        val data = MutableLiveData<T>()
        scope.launch {
            val result = runCatching { block() }
            // The event is recorded on success and on failure alike.
            model.analytics.recordEvent(event)
            result.onSuccess { data.postValue(it) }
        }
        return data
    }
}
