/*
 * Converts a ServerCore between JSON with the string fields "address" and "node_id" and the model
 * with address and nodeId. Both fields go through one String adapter. Both are mandatory when
 * reading: a null value or an absent field throws. When writing, the snake_case names are produced
 * again, so a value written here can be read back by fromJson.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceBootstrapParameters_ServerCoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.ServerCore>() {
  /**
   * The JSON key "node_id" differs from the property nodeId, and this list uses the JSON spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "node_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "address")

  public override fun fromJson(reader: JsonReader): DeviceBootstrapParameters.ServerCore {
    var address: String? = null
    var nodeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Here the error names "address" twice, because the property and the JSON key are the
        // same.
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        1 -> nodeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId",
            "node_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceBootstrapParameters.ServerCore(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        nodeId = nodeId ?: throw Util.missingProperty("nodeId", "node_id", reader)
    )
  }

  /**
   * The parameter is nullable only to match the JsonAdapter signature, and a null throws straight
   * away.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceBootstrapParameters.ServerCore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("node_id")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.endObject()
  }

  /**
   * The capacity of 58 equals 21 for the prefix, 36 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.ServerCore").append(')') }
}
