/*
 * Adapts a plain Kotlin function to a LiveData Observer, passing on every emitted value, null
 * included, and discarding the function's result.
 */
package adapters

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function] (kind 5: a one-time observation). */
class ObserverAdapter(private val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
