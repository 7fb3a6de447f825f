/*
 * Loads the server's public schedules once in the given scope into a new LiveData, which gets its
 * value later.
 */
package viewmodels

import analytics.AnalyticsViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stasis.client_android.lib.model.server.schedules.Schedule

/** The server's public schedules, sorted by name (nothing is posted when they cannot be loaded). */
fun publicSchedules(model: AnalyticsViewModel, scope: CoroutineScope): LiveData<List<Schedule>> {
    val data = MutableLiveData<List<Schedule>>()
    scope.launch {
        val result = runCatching { model.serverSession.api.schedules() }
        // The event is recorded whether or not the load worked; runCatching catches every
        // Throwable, cancellation included.
        model.analytics.recordEvent("get_schedules")
        // The list is sorted by each schedule's info field.
        result.onSuccess { schedules -> data.postValue(schedules.sortedBy { it.info }) }
    }
    return data
}
