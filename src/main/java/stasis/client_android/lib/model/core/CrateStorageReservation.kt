/*
 * The same fields as CrateStorageRequest, plus an expiration held as a Duration.
 */
package stasis.client_android.lib.model.core

import java.time.Duration
import java.util.UUID

data class CrateStorageReservation(
    val id: UUID,
    val crate: UUID,
    val size: Long,
    val copies: Int,
    val origin: UUID,
    val source: UUID,
    val expiration: Duration,
)
