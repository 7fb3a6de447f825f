/*
 * A single-method interface, so a lambda can serve as the handler of server commands.
 */
package app.sync.state

import app.command.Command

/** Carries out a command the server sent to this device. */
fun interface CommandHandler {
    suspend fun handle(command: Command)
}
