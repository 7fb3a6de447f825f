/*
 * A crate's size, copy count, origin and source, under the request's own id.
 */
package stasis.client_android.lib.model.core

import java.util.UUID

data class CrateStorageRequest(
    val id: UUID,
    val crate: UUID,
    val size: Long,
    val copies: Int,
    val origin: UUID,
    val source: UUID,
)
