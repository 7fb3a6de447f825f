/*
 * Converts a DeviceSecret entry between a JSON object with "key_size" and "iv_size" and the model
 * object, and one Int adapter handles both sizes. fromJson keeps each field in a nullable local
 * while it walks the object's names. It builds the object only after the closing brace, so the
 * order of fields in the input does not matter. toJson writes the two names in a fixed order.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceBootstrapParameters_SecretsConfig_Encryption_DeviceSecretJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.SecretsConfig.Encryption.DeviceSecret>() {
  /**
   * The position of each name is the branch number used in fromJson: "key_size" is 0 and "iv_size"
   * is 1. Reordering this list requires reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_size", "iv_size")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "keySize")

  public override fun fromJson(reader: JsonReader):
      DeviceBootstrapParameters.SecretsConfig.Encryption.DeviceSecret {
    var keySize: Int? = null
    var ivSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name repeats, the later value overwrites the earlier one. An explicit JSON null
        // fails here at once; it is not treated like an absent field.
        0 -> keySize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keySize",
            "key_size", reader)
        1 -> ivSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ivSize",
            "iv_size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceBootstrapParameters.SecretsConfig.Encryption.DeviceSecret(
        keySize = keySize ?: throw Util.missingProperty("keySize", "key_size", reader),
        ivSize = ivSize ?: throw Util.missingProperty("ivSize", "iv_size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: DeviceBootstrapParameters.SecretsConfig.Encryption.DeviceSecret?) {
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
   * The capacity of 85 is the exact length: 21 characters for the prefix, 63 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig.Encryption.DeviceSecret").append(')') }
}
