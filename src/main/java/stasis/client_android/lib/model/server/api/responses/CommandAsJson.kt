/*
 * Reads a listed command and converts it with toCommand. The conversion maps its UUID target to
 * text, its reason to a LogoutUser and its created instant to epoch milliseconds.
 */
package stasis.client_android.lib.model.server.api.responses

import app.command.Command
import app.command.CommandParameters
import app.command.LogoutUser
import app.target.Target
import com.squareup.moshi.Json
import okio.ByteString
import java.time.Instant
import java.util.UUID

/**
 * A device command as the server lists it; [toCommand] gives the message the command poller handles.
 */
data class CommandAsJson(
    @Json(name = "sequence_id") val sequenceId: Long,
    val source: String,
    val target: UUID?,
    val parameters: Parameters,
    val created: Instant,
) {
    /**
     * Nested under the parameters key; its type string picks the conversion in toCommand.
     */
    data class Parameters(
        @Json(name = "command_type") val commandType: String,
        val reason: String?,
    )

    /**
     * Only logout_user converts; any other type throws IllegalArgumentException, and a null reason
     * becomes an empty string.
     */
    fun toCommand(): Command = Command(
        sequenceId,
        source,
        target?.let { Target(it.toString(), ByteString.EMPTY) },
        when (parameters.commandType) {
            "logout_user" -> CommandParameters(LogoutUser(parameters.reason ?: "", ByteString.EMPTY), ByteString.EMPTY)
            else -> throw IllegalArgumentException("Unexpected command type encountered: [${parameters.commandType}]")
        },
        created.toEpochMilli(),
        ByteString.EMPTY
    )
}
