/*
 * Translates a Device to and from a JSON object with eight keys, using one delegate adapter per
 * value type. The three UUID fields share one adapter, and created and updated share one Instant
 * adapter. fromJson collects the values into nullable locals keyed by the index from selectName.
 * It then constructs the Device, and every field except limits must be present and non-null.
 * toJson always writes all eight names in the same order as the options list.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.Instant
import java.util.UUID

class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  /**
   * selectName returns the position in this list, 0 for "id" through 7 for "updated", or -1 for
   * other names. The when in fromJson must keep the same numbering, so inserting a name means
   * shifting the branches after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "node", "owner",
      "active", "limits", "created", "updated")

  /**
   * How the strings are parsed into UUID and Instant values depends on the adapters that moshi
   * supplies for those types.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "active")

  /**
   * Unlike the other fields, limits is typed as nullable, so its result is stored without a null
   * check.
   */
  private val limitsAdapter: JsonAdapter<Device.Limits?> =
      moshi.adapter(Device.Limits::class.java, emptySet(), "limits")

  private val instantAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java, emptySet(), "created")

  public override fun fromJson(reader: JsonReader): Device {
    var id: UUID? = null
    var name: String? = null
    var node: UUID? = null
    var owner: UUID? = null
    var active: Boolean? = null
    var limits: Device.Limits? = null
    var created: Instant? = null
    var updated: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> node = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("node", "node",
            reader)
        3 -> owner = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner",
            reader)
        4 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)
        // A JSON null or an absent "limits" key both leave limits null, and the constructor
        // accepts that value.
        5 -> limits = limitsAdapter.fromJson(reader)
        6 -> created = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        7 -> updated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in declaration order. If both id and name are missing, the
    // error reports id.
    return Device(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        node = node ?: throw Util.missingProperty("node", "node", reader),
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
        active = active ?: throw Util.missingProperty("active", "active", reader),
        limits = limits,
        created = created ?: throw Util.missingProperty("created", "created", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
    )
  }

  /**
   * Fields are written in the same order as the options list, from "id" through "updated".
   */
  public override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("node")
    uuidAdapter.toJson(writer, value_.node)
    writer.name("owner")
    uuidAdapter.toJson(writer, value_.owner)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    // The name is written even when limits is null. What appears for a null value is left to
    // limitsAdapter and the writer.
    writer.name("limits")
    limitsAdapter.toJson(writer, value_.limits)
    writer.name("created")
    instantAdapter.toJson(writer, value_.created)
    writer.name("updated")
    instantAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }

  /**
   * The capacity of 28 is exactly 21 for the prefix, 6 for "Device" and 1 for ')'.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }
}
