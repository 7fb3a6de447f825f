/*
 * Reads and writes the Scopes pair, a JSON object whose api and core members must both be non-null
 * strings. One string adapter serves both fields. fromJson gathers them in any order, skips other
 * keys and demands both at the end, while toJson writes api then core.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DeviceBootstrapParameters_ScopesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceBootstrapParameters.Scopes>() {
    private val options: Options = Options.of("api", "core")

    /**
     * Both fields reuse this adapter, so the "api" label given to Moshi only feeds its error text
     * and says nothing about core.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "api")

    override fun fromJson(reader: JsonReader): DeviceBootstrapParameters.Scopes {
        var api: String? = null
        var core: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is api and index 1 is core, matching options. For {"core":"x","api":"y"} the
            // loop takes branch 1 and then branch 0, giving api y and core x.
            when (reader.selectName(options)) {
                0 -> {
                    api = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "api",
                        "api",
                        reader
                    )
                }
                1 -> {
                    core = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "core",
                        "core",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with both fields null and fails on api, because
        // api is evaluated before core.
        return DeviceBootstrapParameters.Scopes(
            api = api ?: throw Util.missingProperty("api", "api", reader),
            core = core ?: throw Util.missingProperty("core", "core", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceBootstrapParameters.Scopes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api")
        stringAdapter.toJson(writer, value.api)
        writer.name("core")
        stringAdapter.toJson(writer, value.core)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the text built below.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DeviceBootstrapParameters.Scopes").append(')')
    }
}
