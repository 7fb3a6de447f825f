/*
 * Converts device bootstrap parameters to and from a JSON object with four required keys:
 * authentication, server_api, server_core and secrets. Each value is handed to a nested adapter
 * taken from the Moshi instance once, at construction. Reading collects the four values in any
 * order into local nullable variables and skips unknown keys; only after the closing brace does it
 * check that all four arrived. Writing emits the same snake_case keys in a fixed order. The key
 * strings in options, fromJson and toJson must stay in step, because the when branches depend on
 * their positions.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DeviceBootstrapParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters>() {
    /**
     * selectName returns a key's position in this list, so this order fixes which when branch
     * handles it: authentication is 0 and secrets is 3.
     */
    private val options: Options = Options.of("authentication", "server_api",
        "server_core", "secrets")

    /**
     * The last argument to moshi.adapter names the property in Moshi's lookup error messages; it
     * does not set the JSON key.
     */
    private val authenticationAdapter: JsonAdapter<DeviceBootstrapParameters.Authentication> =
        moshi.adapter(DeviceBootstrapParameters.Authentication::class.java, emptySet(), "authentication")

    private val serverApiAdapter: JsonAdapter<DeviceBootstrapParameters.ServerApi> =
        moshi.adapter(DeviceBootstrapParameters.ServerApi::class.java, emptySet(), "serverApi")

    private val serverCoreAdapter: JsonAdapter<DeviceBootstrapParameters.ServerCore> =
        moshi.adapter(DeviceBootstrapParameters.ServerCore::class.java, emptySet(), "serverCore")

    private val secretsConfigAdapter: JsonAdapter<DeviceBootstrapParameters.SecretsConfig> =
        moshi.adapter(DeviceBootstrapParameters.SecretsConfig::class.java, emptySet(), "secrets")

    override fun fromJson(reader: JsonReader): DeviceBootstrapParameters {
        var authentication: DeviceBootstrapParameters.Authentication? = null
        var serverApi: DeviceBootstrapParameters.ServerApi? = null
        var serverCore: DeviceBootstrapParameters.ServerCore? = null
        var secrets: DeviceBootstrapParameters.SecretsConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON
            // null is rejected at once with unexpectedNull instead of being left for the
            // missing-key check.
            when (reader.selectName(options)) {
                0 -> {
                    authentication = authenticationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authentication",
                        "authentication",
                        reader
                    )
                }
                1 -> {
                    serverApi = serverApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serverApi",
                        "server_api",
                        reader
                    )
                }
                2 -> {
                    serverCore = serverCoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serverCore",
                        "server_core",
                        reader
                    )
                }
                3 -> {
                    secrets = secretsConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "secrets",
                        "secrets",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName has not consumed the name, so skipName must run first;
                    // skipValue then discards the whole value, nested objects included, and the
                    // reader stays aligned for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the object closes. For input holding only authentication,
        // the loop ends normally and missingProperty is thrown here for server_api, the first
        // absent argument in the order written.
        return DeviceBootstrapParameters(
            authentication = authentication ?: throw Util.missingProperty(
                "authentication",
                "authentication",
                reader
            ),
            serverApi = serverApi ?: throw Util.missingProperty("serverApi", "server_api", reader),
            serverCore = serverCore ?: throw Util.missingProperty(
                "serverCore",
                "server_core",
                reader
            ),
            secrets = secrets ?: throw Util.missingProperty("secrets", "secrets", reader)
        )
    }

    /**
     * Null is refused rather than written as JSON null; a caller that needs nullable output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DeviceBootstrapParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authentication")
        authenticationAdapter.toJson(writer, value.authentication)
        writer.name("server_api")
        serverApiAdapter.toJson(writer, value.serverApi)
        writer.name("server_core")
        serverCoreAdapter.toJson(writer, value.serverCore)
        writer.name("secrets")
        secretsConfigAdapter.toJson(writer, value.secrets)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the length of the text built below: 21 for the prefix with its
     * parenthesis, 25 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters").append(')')
    }
}
