/*
 * Handles the Derivation section of the secrets configuration: a JSON object with encryption and
 * authentication keys, each an object converted by its own child adapter. fromJson accepts the
 * keys in either order, ignores unknown keys, and throws if either is null or absent. toJson
 * writes encryption and then authentication. The imported Encryption and Authentication are the
 * types nested in Derivation, not the like-named types elsewhere in DeviceBootstrapParameters.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Derivation
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Derivation.Authentication
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Derivation.Encryption

class DeviceBootstrapParameters_SecretsConfig_DerivationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Derivation>() {
    /**
     * Listing encryption first makes it branch 0. Reordering this list without swapping the
     * branches would feed encryption JSON into the authentication adapter.
     */
    private val options: Options = Options.of("encryption", "authentication")

    private val encryptionAdapter: JsonAdapter<Encryption> = moshi.adapter(Encryption::class.java,
        emptySet(), "encryption")

    private val authenticationAdapter: JsonAdapter<Authentication> =
        moshi.adapter(Authentication::class.java, emptySet(), "authentication")

    override fun fromJson(reader: JsonReader): Derivation {
        var encryption: Encryption? = null
        var authentication: Authentication? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Values are assigned as each key appears, so
            // {"authentication":{...},"encryption":{...}} fills branch 1 first and then branch 0,
            // with the same result as the other order.
            when (reader.selectName(options)) {
                0 -> {
                    encryption = encryptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryption",
                        "encryption",
                        reader
                    )
                }
                1 -> {
                    authentication = authenticationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authentication",
                        "authentication",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the entire unknown value, nested or not, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in the order written: an object holding neither key fails on
        // encryption, and one holding only encryption fails on authentication.
        return Derivation(
            encryption = encryption ?: throw Util.missingProperty(
                "encryption",
                "encryption",
                reader
            ),
            authentication = authentication ?: throw Util.missingProperty(
                "authentication",
                "authentication",
                reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullable use needs nullSafe() around this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: Derivation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption")
        encryptionAdapter.toJson(writer, value.encryption)
        writer.name("authentication")
        authenticationAdapter.toJson(writer, value.authentication)
        writer.endObject()
    }

    /**
     * 72 is the length of the text appended below, so the builder never grows.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig.Derivation")
            .append(')')
    }
}
