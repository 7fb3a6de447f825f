/*
 * Carries one device secret request into ClientRequest.run. run picks the step by kind, turns any
 * exception except cancellation into a Failure, and then passes the result to callback.
 */
package credentials

import app.cache.Failure
import app.cache.Result
import app.devicesecret.DeviceSecretRepository
import app.sync.state.ServerSession
import kotlinx.coroutines.CancellationException
import okio.ByteString

/**
 * A device secret request of the settings screen, run by the device's client:
 * - import (kind 1): [secret] becomes the device secret, kept encrypted with the user's [password];
 * - pull (kind 2): the copy on the server, opened with [remotePassword] (or the user's password), replaces the
 *   local secret, kept encrypted with the user's password;
 * - push (kind 3): the local secret, opened with the user's password, goes to the server encrypted with
 *   [remotePassword] (or the user's password).
 * The result goes to [callback].
 */
class CredentialsRequest private constructor(
    @JvmField val session: ServerSession?,
    @JvmField val secret: ByteString?,
    @JvmField val password: String,
    @JvmField val remotePassword: String?,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val kind: Int,
) : ClientRequest {
    /**
     * Import form: no session, and kind 1.
     */
    constructor(secret: ByteString, password: String, callback: Function1<Any?, Any?>, store: ConfigStore) :
        this(null, secret, password, null, callback, 1)

    /**
     * Used for pull and push; any kind other than 2 runs a push.
     */
    constructor(session: ServerSession, password: String, remotePassword: String?, callback: Function1<Any?, Any?>, kind: Int) :
        this(session, null, password, remotePassword, callback, kind)

    override suspend fun run(client: DeviceClient) {
        val result: Result<*> = try {
            when (kind) {
                // Only the import constructor sets secret, so kind 1 relies on it.
                1 -> DeviceSecretRepository.storeDeviceSecret(
                    client.user, client.salt, password.toCharArray(), client.device, secret!!, client.preferences,
                )
                // Only the other constructor sets session.
                2 -> client.pullDeviceSecret(session!!, password, remotePassword)
                else -> client.pushDeviceSecret(session!!, password, remotePassword)
            }
        } catch (e: CancellationException) {
            // Cancellation skips the callback and ends the coroutine.
            throw e
        } catch (e: Exception) {
            Failure<Unit>(e)
        }
        // Runs on the thread of the request's coroutine, which RequestExecutor launches on IO, not
        // on the main thread.
        callback(result)
    }
}
