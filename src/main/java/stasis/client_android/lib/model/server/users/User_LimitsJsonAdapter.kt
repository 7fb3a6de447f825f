/*
 * Reads a JSON object field by field into six nullable locals and builds User.Limits only after
 * the whole object is consumed, so an absent field is found only at the end. Writing emits the six
 * keys in a fixed order. The three delegate adapters come from the Moshi passed in, so with
 * Formats.moshi durations are whole seconds and BigIntegers come from longs.
 */
package stasis.client_android.lib.model.server.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger
import java.time.Duration

/**
 * Reads and writes User.Limits as a JSON object with snake_case keys, like Device.Limits. All six
 * fields are required and must not be null.
 */
class User_LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<User.Limits>() {
    /**
     * Order matters: selectName returns the index of the matching key, and the when below maps
     * that index to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_devices", "max_crates", "max_storage", "max_storage_per_crate", "max_retention", "min_retention"
    )

    /**
     * Each delegate serves every field of its type; the name passed is that of the first such
     * field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "maxDevices")

    private val bigIntegerAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "maxStorage")

    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "maxRetention")

    /**
     * A key present twice keeps its last value, and a JSON null for any key throws at once rather
     * than at the end.
     */
    override fun fromJson(reader: JsonReader): User.Limits {
        var maxDevices: Long? = null
        var maxCrates: Long? = null
        var maxStorage: BigInteger? = null
        var maxStoragePerCrate: BigInteger? = null
        var maxRetention: Duration? = null
        var minRetention: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields do
            // not fail the read.
            when (reader.selectName(options)) {
                0 -> maxDevices = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDevices", "max_devices", reader)
                1 -> maxCrates = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCrates", "max_crates", reader)
                2 -> maxStorage = bigIntegerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxStorage", "max_storage", reader)
                3 -> maxStoragePerCrate = bigIntegerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxStoragePerCrate", "max_storage_per_crate", reader)
                // With Formats.moshi, 86400 reads as a one-day Duration.
                4 -> maxRetention = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRetention", "max_retention", reader)
                5 -> minRetention = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minRetention", "min_retention", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared fails here; for example, an object without min_retention
        // throws naming both minRetention and min_retention.
        return User.Limits(
            maxDevices = maxDevices ?: throw Util.missingProperty("maxDevices", "max_devices", reader),
            maxCrates = maxCrates ?: throw Util.missingProperty("maxCrates", "max_crates", reader),
            maxStorage = maxStorage ?: throw Util.missingProperty("maxStorage", "max_storage", reader),
            maxStoragePerCrate = maxStoragePerCrate
                ?: throw Util.missingProperty("maxStoragePerCrate", "max_storage_per_crate", reader),
            maxRetention = maxRetention ?: throw Util.missingProperty("maxRetention", "max_retention", reader),
            minRetention = minRetention ?: throw Util.missingProperty("minRetention", "min_retention", reader),
        )
    }

    /**
     * The value is nullable only to match JsonAdapter; a null value throws, as the message says,
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: User.Limits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_devices")
        longAdapter.toJson(writer, value.maxDevices)
        writer.name("max_crates")
        longAdapter.toJson(writer, value.maxCrates)
        writer.name("max_storage")
        bigIntegerAdapter.toJson(writer, value.maxStorage)
        writer.name("max_storage_per_crate")
        bigIntegerAdapter.toJson(writer, value.maxStoragePerCrate)
        writer.name("max_retention")
        durationAdapter.toJson(writer, value.maxRetention)
        writer.name("min_retention")
        durationAdapter.toJson(writer, value.minRetention)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User.Limits)"
}
