/*
 * Maps the Metadata encryption settings to and from a JSON object holding two integers, "key_size"
 * and "iv_size". Parsing gathers each value as the names arrive and then checks that both were
 * present before it creates the object. Writing produces both fields every time, and it refuses a
 * null value instead of writing JSON null.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceBootstrapParameters_SecretsConfig_Encryption_MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.SecretsConfig.Encryption.Metadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key_size", "iv_size")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "keySize")

  public override fun fromJson(reader: JsonReader):
      DeviceBootstrapParameters.SecretsConfig.Encryption.Metadata {
    var keySize: Int? = null
    var ivSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either size ends parsing with an unexpected-null error naming both the
        // property and the JSON key, for example "keySize" and "key_size".
        0 -> keySize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keySize",
            "key_size", reader)
        1 -> ivSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ivSize",
            "iv_size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are ignored, so extra fields sent by the server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each size is checked separately, so the error names whichever of the two fields was absent
    // first, key size before iv size.
    return DeviceBootstrapParameters.SecretsConfig.Encryption.Metadata(
        keySize = keySize ?: throw Util.missingProperty("keySize", "key_size", reader),
        ivSize = ivSize ?: throw Util.missingProperty("ivSize", "iv_size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: DeviceBootstrapParameters.SecretsConfig.Encryption.Metadata?) {
    // Callers that may hold a null value must wrap this adapter with nullSafe(), as the message
    // says; without it a null reaching this point throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_size")
    intAdapter.toJson(writer, value_.keySize)
    writer.name("iv_size")
    intAdapter.toJson(writer, value_.ivSize)
    writer.endObject()
  }

  /**
   * Capacity 81 matches the text: 21 + 59 for the type name + 1.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig.Encryption.Metadata").append(')') }
}
