/*
 * Takes a Result from any thread and hands it to callback in a coroutine launched on the main
 * dispatcher within the fragment's lifecycle scope, so the callback does not run once that scope
 * is cancelled with the fragment. context and kind are only carried as fields.
 */
package callbacks

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The result of a request of a screen (the settings screen's), handed to [callback] on the main thread while
 * the screen lives ([kind] tells which request, for reading only).
 */
class ResultCallbackAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        fragment.lifecycleScope.launch(Dispatchers.Main) { callback(result) }
    }
}
