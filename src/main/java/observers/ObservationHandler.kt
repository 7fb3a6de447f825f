/*
 * Acts as a one-argument function that receives the observed value. It first removes all of the
 * owner's observers from liveData, so no later value reaches them, and then passes this value on.
 */
package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [liveData] once: its first value goes to [observer], and [owner] stops observing it (a screen's
 * one-time load; [kind] tells which load, for reading only).
 */
class ObservationHandler(
    private val liveData: LiveData<*>,
    private val owner: LifecycleOwner,
    private val observer: Observer<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        liveData.removeObservers(owner)
        observer.onChanged(value)
    }
}
