/*
 * Runs a login with the held name and password on the given client and hands the returned result
 * straight to callback.
 */
package app.credentials

import app.nav.directions.ApiResultCallback
import credentials.ClientRequest
import credentials.ConfigStore
import credentials.DeviceClient

/**
 * The login request: the user's name and password, whose result (Success, or Failure with the cause) goes to
 * the login screen's callback.
 */
class CredentialsRequest(
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val callback: ApiResultCallback,
    @JvmField val store: ConfigStore,
) : ClientRequest {
    override suspend fun run(client: DeviceClient) {
        // The callback runs after login resumes, in the caller's coroutine.
        callback.invoke(client.login(username, password))
    }
}
