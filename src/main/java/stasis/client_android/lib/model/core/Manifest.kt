/*
 * Describes one crate: its size, number of copies, origin and source.
 */
package stasis.client_android.lib.model.core

import java.util.UUID

data class Manifest(
    val crate: UUID,
    val size: Long,
    val copies: Int,
    val origin: UUID,
    val source: UUID,
)
