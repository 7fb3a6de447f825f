/*
 * Supplies the stored device secret, reporting failure in a Result.
 */
package app.sync.state

import app.cache.Result
import okio.ByteString

/** Where the user's (encrypted) device secret is kept. */
interface DeviceSecretSource {
    suspend fun pullDeviceSecret(): Result<ByteString>
}
