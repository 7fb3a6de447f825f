/*
 * Saves a holder's state as a bundle of two parallel lists under "keys" and "values", entry i of
 * one matching entry i of the other. Before building it, each provider in holder.secondary is
 * asked for its state, stored through holder.setValue under that provider's key.
 */
package callbacks

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import net.valsarex.SessionHolder

/**
 * The saved-state provider of the saved state handle (SessionHolder kind 5); the library keeps it
 * private. [kind] 1 is the only one the holder creates.
 */
class StateCallback(private val kind: Int, private val holder: SessionHolder) : SavedStateRegistry.SavedStateProvider {
    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        // Each registered provider's state is stored under its key before the whole state is saved.
        for ((key, provider) in (holder.secondary as Map<String, SavedStateRegistry.SavedStateProvider>).toMap()) {
            holder.setValue(provider.saveState(), key)
        }
        val regular = holder.primary as Map<String, Any?>
        // Both lists come from the same map, so their orders match.
        return bundleOf("keys" to ArrayList(regular.keys), "values" to ArrayList(regular.values))
    }
}
