/*
 * Converts the key-derivation encryption settings: a flat JSON object with two integers,
 * secret_size and iterations, and one string, salt_prefix. Two scalar adapters from Moshi cover
 * the three fields, and the int adapter is shared. fromJson maps the snake_case keys to
 * secretSize, iterations and saltPrefix, ignores other keys and requires all three. toJson writes
 * them back under the same keys in that order.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.SecretsConfig.Derivation.Encryption

class DeviceBootstrapParameters_SecretsConfig_Derivation_EncryptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Encryption>() {
    /**
     * Positions 0, 1 and 2 select secretSize, iterations and saltPrefix in the when below.
     */
    private val options: Options = Options.of("secret_size", "iterations",
        "salt_prefix")

    /**
     * Int::class.java is the primitive int type. This single adapter reads both secret_size and
     * iterations, and the "secretSize" label only feeds Moshi's error text.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "secretSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "saltPrefix")

    override fun fromJson(reader: JsonReader): Encryption {
        var secretSize: Int? = null
        var iterations: Int? = null
        var saltPrefix: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order: {"iterations":100000,"secret_size":32,"salt_prefix":"p"}
            // runs branches 1, 0 and 2 in turn and fills all three locals.
            when (reader.selectName(options)) {
                0 -> {
                    secretSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "secretSize",
                        "secret_size",
                        reader
                    )
                }
                1 -> {
                    iterations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iterations",
                        "iterations",
                        reader
                    )
                }
                2 -> {
                    saltPrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "saltPrefix",
                        "salt_prefix",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping name and value keeps unrecognised settings from failing the read;
                    // they are lost if the object is written back.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Evaluated as secretSize, then iterations, then saltPrefix, so an object holding only
        // salt_prefix fails on secretSize, reported with its JSON name secret_size.
        return Encryption(
            secretSize = secretSize ?: throw Util.missingProperty("secretSize", "secret_size", reader),
            iterations = iterations ?: throw Util.missingProperty("iterations", "iterations", reader),
            saltPrefix = saltPrefix ?: throw Util.missingProperty("saltPrefix", "salt_prefix", reader)
        )
    }

    /**
     * Null input throws rather than producing JSON null; callers that need that must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Encryption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret_size")
        intAdapter.toJson(writer, value.secretSize)
        writer.name("iterations")
        intAdapter.toJson(writer, value.iterations)
        writer.name("salt_prefix")
        stringAdapter.toJson(writer, value.saltPrefix)
        writer.endObject()
    }

    /**
     * 83 equals the length of the built text.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig.Derivation.Encryption")
            .append(')')
    }
}
