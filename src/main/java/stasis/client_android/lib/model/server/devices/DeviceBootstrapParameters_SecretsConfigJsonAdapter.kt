/*
 * Maps the secrets configuration to and from a JSON object holding two nested objects, derivation
 * and encryption. Each is delegated to its own adapter, fetched from Moshi when this adapter is
 * built. The imported Encryption is the type nested directly in SecretsConfig, not the
 * Derivation.Encryption handled by the derivation adapters.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Derivation
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Encryption

class DeviceBootstrapParameters_SecretsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.SecretsConfig>() {
    /**
     * Position 0 selects derivation and position 1 selects encryption in the when below.
     */
    private val options: Options = Options.of("derivation", "encryption")

    private val derivationAdapter: JsonAdapter<Derivation> = moshi.adapter(Derivation::class.java,
        emptySet(), "derivation")

    private val encryptionAdapter: JsonAdapter<Encryption> = moshi.adapter(Encryption::class.java,
        emptySet(), "encryption")

    override fun fromJson(reader: JsonReader): DeviceBootstrapParameters.SecretsConfig {
        var derivation: Derivation? = null
        var encryption: Encryption? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch consumes its whole nested object through the child adapter, which leaves
            // the reader at the next key of this object. A null for either key throws at once, and
            // a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    derivation = derivationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "derivation",
                        "derivation",
                        reader
                    )
                }
                1 -> {
                    encryption = encryptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryption",
                        "encryption",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name first and then value, so extra sections sent
                    // alongside the two known ones do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If derivation is present and encryption absent, the loop ends normally and
        // missingProperty for encryption is thrown here. An explicit "encryption": null would
        // already have thrown inside the loop.
        return DeviceBootstrapParameters.SecretsConfig(
            derivation = derivation ?: throw Util.missingProperty(
                "derivation",
                "derivation",
                reader
            ),
            encryption = encryption ?: throw Util.missingProperty(
                "encryption",
                "encryption",
                reader
            )
        )
    }

    /**
     * Always writes derivation before encryption, whatever the input order, so reading and then
     * writing can reorder keys and drops any unknown ones.
     */
    override fun toJson(writer: JsonWriter, value: DeviceBootstrapParameters.SecretsConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("derivation")
        derivationAdapter.toJson(writer, value.derivation)
        writer.name("encryption")
        encryptionAdapter.toJson(writer, value.encryption)
        writer.endObject()
    }

    /**
     * 61 matches the length of the text built below.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig")
            .append(')')
    }
}
