/*
 * Request run against a DeviceClient; it re-encrypts the device secret and passes the outcome to a
 * callback.
 */
package app.requests

import app.callbacks.ResultCallback
import credentials.ClientRequest
import credentials.DeviceClient

/**
 * Re-encrypts the local device secret with [currentPassword] after opening it with [oldPassword] (kind 7: the
 * user's password was changed elsewhere); the result goes to [callback].
 */
class ChangePasswordRequest(
    @JvmField val currentPassword: String,
    @JvmField val oldPassword: String,
    @JvmField val callback: ResultCallback,
    @JvmField val kind: Int,
) : ClientRequest {
    override suspend fun run(client: DeviceClient) {
        // If reEncryptDeviceSecret throws, the callback is skipped and the exception leaves run.
        callback.invoke(client.reEncryptDeviceSecret(currentPassword, oldPassword))
    }
}
