/*
 * Mirrors a LocalSchedules store as LiveData. put and delete run on the IO dispatcher in
 * viewModelScope, and each write, like the empty one in init, ends by posting the store's whole
 * list.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.schedules.LocalSchedules
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stasis.client_android.lib.model.server.schedules.Schedule

/** The local schedules as LiveData, refreshed after every change; changes run on the IO dispatcher. */
class SchedulesViewModel(application: Application) : AndroidViewModel(application) {
    private val store = LocalSchedules(application)
    private val current = MutableLiveData<List<Schedule>>()

    @JvmField
    val localSchedules: LiveData<List<Schedule>> = current

    init {
        change { }
    }

    fun put(schedule: Schedule) = change { store.put(schedule) }

    fun delete(id: UUID) = change { store.delete(id) }

    private fun change(block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            block()
            // The list is posted from an IO thread, so setValue could not be used here.
            current.postValue(store.schedules())
        }
    }

}
