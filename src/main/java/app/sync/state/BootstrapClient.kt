/*
 * Calls the server's device bootstrap endpoint with an empty POST body, authenticated only by the
 * one-time code, and parses the reply into bootstrap parameters.
 */
package app.sync.state

import auth.BearerCredentials
import auth.NoCredentials
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters
import okhttp3.RequestBody.Companion.toRequestBody
import store.Store

/**
 * The device bootstrap call: the one-time code given by the server's user is the bearer of the request.
 */
class BootstrapClient(server: String) : Store(server, { NoCredentials }) {
    // The !! throws NullPointerException if call returns null.
    suspend fun bootstrap(code: String): DeviceBootstrapParameters = query(
        DeviceBootstrapQuery(call("POST", url("devices/bootstrap"), ByteArray(0).toRequestBody(), with = BearerCredentials(code))!!, this, null)
    )
}
