/*
 * Carries an operation's UUID and optional type as navigation directions from the home screen to
 * the operation details screen, building a new argument bundle on each read.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID

data class HomeToOperationDetailsAction(
    val operationId: UUID,
    val operationType: String?
) : NavDirections {
    override val actionId: Int = stasis.client_android.R.id.action_homeFragment_to_operationDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // UUID is Serializable, not Parcelable, so the id is always stored with
            // putSerializable under "operation".
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putParcelable("operation", operationId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putSerializable("operation", operationId)
            } else {
                throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A null operationType is still stored, as a null string under "operationType", so the
            // key is always present in the bundle.
            result.putString("operationType", operationType)

            return result
        }

    override fun toString(): String {
        return "ActionHomeFragmentToOperationDetailsFragment(operation=$operationId, operationType=$operationType)"
    }
}
