/*
 * Wraps the one id that a reply carries under the key entry.
 */
package stasis.client_android.lib.model.server.api.responses

import java.util.UUID

data class CreatedAnalyticsEntry(val entry: UUID)
