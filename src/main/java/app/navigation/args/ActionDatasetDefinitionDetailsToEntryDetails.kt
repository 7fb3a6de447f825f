/*
 * Carries the entry id to the entry details screen. Each read of arguments builds a new Bundle
 * with the UUID stored as a Serializable under "entry".
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.UUID

/** Navigation from a definition's details to one of its entries (argument "entry"). */
data class ActionDatasetDefinitionDetailsToEntryDetails(val entryId: UUID) : NavDirections {
    override val actionId: Int = stasis.client_android.R.id.action_datasetDefinitionDetailsFragment_to_datasetEntryDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("entry", entryId) }
}
