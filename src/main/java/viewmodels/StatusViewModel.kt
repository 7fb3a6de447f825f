package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsViewModel
import app.formatting.formatAsDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stasis.client_android.R
import stasis.client_android.lib.model.server.devices.Device
import stasis.client_android.lib.model.server.users.User

/** This device, the current user, the server connections and the app's status lines, from the server session. */
class StatusViewModel(private val model: AnalyticsViewModel, private val scope: CoroutineScope) {
    private val session get() = model.serverSession

    fun device(): LiveData<Device> = load("get_device") { session.api.devices().first { it.id == model.state.info.deviceId } }

    fun user(): LiveData<User> = load("get_user") { session.api.load() }

    /** (server address, whether it answered just now) for the API server and the core server. */
    fun connections(): LiveData<List<Pair<String, Boolean>>> = load("get_connections") {
        listOf(
            session.api.url("").toString() to runCatching { session.api.devices() }.isSuccess,
            session.core.url("").toString() to runCatching { session.core.call("HEAD", session.core.url(""), missingIsNull = true)?.close() }.isSuccess,
        )
    }

    /** One line per background part: when the device was last seen by the server and the active operations. */
    fun entries(context: Context): LiveData<List<String>> = load("get_status") {
        val device = session.api.devices().first { it.id == model.state.info.deviceId }
        listOf(
            context.getString(R.string.status_device_updated, formatAsDateTime(device.updated, context)),
            context.getString(R.string.status_operations, (AppTrackers.of(context).operationManager.state.value as Map<*, *>?)?.size ?: 0),
        )
    }

    private fun <T> load(event: String, block: suspend () -> T): LiveData<T> {
        val data = MutableLiveData<T>()
        scope.launch {
            val result = runCatching { block() }
            model.analytics.recordEvent(event)
            result.onSuccess { data.postValue(it) }
        }
        return data
    }
}
