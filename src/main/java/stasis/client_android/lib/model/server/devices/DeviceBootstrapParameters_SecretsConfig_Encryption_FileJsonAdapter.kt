/*
 * Reads and writes the File encryption sizes as a JSON object with the integer fields "key_size"
 * and "iv_size". fromJson fills one nullable local per field and skips unrecognised names. It then
 * requires both fields before it constructs the model, so a partial object fails instead of
 * getting defaults. toJson emits both fields, key size first.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceBootstrapParameters_SecretsConfig_Encryption_FileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.SecretsConfig.Encryption.File>() {
  /**
   * selectName returns 0 or 1 by position in this list, or -1 for any other name. The when
   * branches below depend on this numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_size", "iv_size")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "keySize")

  public override fun fromJson(reader: JsonReader):
      DeviceBootstrapParameters.SecretsConfig.Encryption.File {
    var keySize: Int? = null
    var ivSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return DeviceBootstrapParameters.SecretsConfig.Encryption.File(
        keySize = keySize ?: throw Util.missingProperty("keySize", "key_size", reader),
        ivSize = ivSize ?: throw Util.missingProperty("ivSize", "iv_size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: DeviceBootstrapParameters.SecretsConfig.Encryption.File?) {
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
   * 21 prefix characters plus 55 for the type name plus 1 for ')' gives the capacity of 77.
   */
  public override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.SecretsConfig.Encryption.File").append(')') }
}
