/*
 * Converts Device.Limits to and from a JSON object with snake_case keys using Moshi. Reading
 * collects each known field into a nullable local and skips unknown keys. The object is built only
 * after the whole JSON object has been read, so all five fields must be present and non-null.
 * Writing emits all five keys in a fixed order. The element adapters are resolved once from the
 * supplied Moshi instance when the adapter is constructed, and fields of the same type share one
 * adapter.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger
import java.time.Duration

/**
 * Construction fails inside moshi.adapter if the given Moshi cannot supply adapters for BigInteger
 * or Duration.
 */
class Device_LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Limits>() {

    /**
     * The order here matches the branch numbers in fromJson: selectName returns 0 for max_crates
     * through 4 for min_retention, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_crates",
        "max_storage",
        "max_storage_per_crate",
        "max_retention",
        "min_retention"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "maxCrates")

    /**
     * Shared by max_storage and max_storage_per_crate.
     */
    private val bigIntegerAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "maxStorage")

    /**
     * Shared by max_retention and min_retention.
     */
    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "maxRetention")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): Device.Limits {
        // Each local stays null until its key is seen; a key repeated in the input overwrites the
        // earlier value.
        var maxCrates: Long? = null
        var maxStorage: BigInteger? = null
        var maxStoragePerCrate: BigInteger? = null
        var maxRetention: Duration? = null
        var minRetention: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped together with its value, so the reader moves
                    // on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key fails at once with unexpectedNull rather than
                    // being treated as absent.
                    maxCrates = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxCrates",
                        "max_crates",
                        reader
                    )
                }
                1 -> {
                    maxStorage = bigIntegerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxStorage",
                        "max_storage",
                        reader
                    )
                }
                2 -> {
                    maxStoragePerCrate = bigIntegerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxStoragePerCrate",
                        "max_storage_per_crate",
                        reader
                    )
                }
                3 -> {
                    maxRetention = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxRetention",
                        "max_retention",
                        reader
                    )
                }
                4 -> {
                    minRetention = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minRetention",
                        "min_retention",
                        reader
                    )
                }
            }
        }
        // Missing fields are detected only after endObject, once every key has had a chance to
        // appear in any order; the first absent one, in constructor argument order, raises
        // missingProperty.
        reader.endObject()
        return Device.Limits(
            maxCrates = maxCrates ?: throw Util.missingProperty("maxCrates", "max_crates", reader),
            maxStorage = maxStorage ?: throw Util.missingProperty("maxStorage", "max_storage", reader),
            maxStoragePerCrate = maxStoragePerCrate ?: throw Util.missingProperty(
                "maxStoragePerCrate",
                "max_storage_per_crate",
                reader
            ),
            maxRetention = maxRetention ?: throw Util.missingProperty(
                "maxRetention",
                "max_retention",
                reader
            ),
            minRetention = minRetention ?: throw Util.missingProperty(
                "minRetention",
                "min_retention",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.Limits?) {
        if (value == null) {
            // A null value must be handled by wrapping this adapter with nullSafe(); otherwise
            // writing null throws here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and each value is delegated to the shared
        // element adapters.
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

    override fun toString(): String {
        // Capacity 35 equals the length of the result: 21 characters for the prefix, 13 for
        // Device.Limits and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("Device.Limits")
            append(')')
        }
    }

}
