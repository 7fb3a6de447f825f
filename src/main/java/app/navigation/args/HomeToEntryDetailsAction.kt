/*
 * Carries an entry's UUID as navigation directions from the home screen to the entry details
 * screen, packing it into the argument bundle under the key "entry".
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID

data class HomeToEntryDetailsAction(
    val entryId: UUID
) : NavDirections {
    override val actionId: Int = stasis.client_android.R.id.action_homeFragment_to_entryDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // java.util.UUID implements Serializable but not Parcelable, so this always takes the
            // putSerializable branch and the exception branch is never reached for UUID.
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putParcelable("entry", entryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putSerializable("entry", entryId)
            } else {
                throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String {
        return "ActionHomeFragmentToDatasetEntryDetailsFragment(entry=$entryId)"
    }
}
