/*
 * Runs one server-session call chosen by an integer code and hands its Result to the callback. An
 * unknown code makes no server call and becomes a Failure, so the callback still gets one result.
 */
package tasks

import app.cache.Failure
import app.cache.Result
import app.sync.state.ServerSession
import callbacks.ResultCallbackAdapter
import credentials.ClientRequest
import credentials.DeviceClient

/**
 * A call of the device's server session, run by the device's client (see credentials.ConfigStore.executor);
 * [kind] 3 reads the device as the server knows it. The result goes to [callback].
 */
class SessionTask(
    @JvmField val session: ServerSession,
    @JvmField val kind: Int,
    @JvmField val callback: ResultCallbackAdapter,
) : ClientRequest {
    override suspend fun run(client: DeviceClient) {
        // Example: kind 5 gives a Failure wrapping IllegalArgumentException("Unexpected session
        // task kind [5]").
        val result: Result<*> = when (kind) {
            3 -> session.listDevices()
            else -> Failure<Unit>(IllegalArgumentException("Unexpected session task kind [$kind]"))
        }
        callback(result)
    }
}
