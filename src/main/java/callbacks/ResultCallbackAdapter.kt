package callbacks

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.cache.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stasis.client_android.activities.fragments.SettingsFragment

/**
 * The result of a request of the settings screen, handed to [callback] on the main thread while the screen
 * lives ([kind] tells which request, for reading only).
 */
class ResultCallbackAdapter(
    @JvmField val fragment: SettingsFragment,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        fragment.lifecycleScope.launch(Dispatchers.Main) { callback(result) }
    }
}
