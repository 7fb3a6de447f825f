/*
 * Reads and writes Schedule as a JSON object through Moshi, renaming isPublic to the is_public key
 * while the other six keys match the property names. fromJson scans keys in any order and skips
 * unknown ones. It rejects an explicit null for any known key and, after the object closes,
 * rejects any key that never appeared, so all seven properties are required. toJson writes the
 * seven keys in one fixed order, and instantAdapter serves both timestamps.
 */
package stasis.client_android.lib.model.server.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * The supplied Moshi must be able to provide adapters for UUID, LocalDateTime, Duration and
 * Instant, since each is looked up while this adapter is being constructed.
 */
class ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {

    /**
     * Positions here are the branch numbers in fromJson, from 0 for id to 6 for updated;
     * reordering this list without the when branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "info",
        "is_public",
        "start",
        "interval",
        "created",
        "updated"
    )

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val infoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "info")

    /**
     * Uses the primitive boolean type, matching the non-null isPublic property.
     */
    private val isPublicAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isPublic"
    )

    private val startAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(
        LocalDateTime::class.java,
        emptySet(),
        "start"
    )

    private val intervalAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "interval")

    /**
     * Used for both created and updated.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "created")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): Schedule {
        // Each local remains null until its key is read; if a key repeats, the last occurrence
        // wins.
        var id: UUID? = null
        var info: String? = null
        var isPublic: Boolean? = null
        var start: LocalDateTime? = null
        var interval: Duration? = null
        var created: Instant? = null
        var updated: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value leaves the reader at the next key, so extra
                    // fields sent by the server are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, which is distinct from
                    // the missingProperty error raised later for an absent key.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "info",
                        "info",
                        reader
                    )
                }
                2 -> {
                    isPublic = isPublicAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPublic",
                        "is_public",
                        reader
                    )
                }
                3 -> {
                    start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "start",
                        "start",
                        reader
                    )
                }
                4 -> {
                    interval = intervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "interval",
                        "interval",
                        reader
                    )
                }
                5 -> {
                    created = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created",
                        "created",
                        reader
                    )
                }
                6 -> {
                    updated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updated",
                        "updated",
                        reader
                    )
                }
            }
        }
        // Required-field checks run only after the whole object is consumed. For example, an
        // object lacking both interval and updated fails on interval, the first absent argument in
        // the constructor call.
        reader.endObject()
        return Schedule(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            isPublic = isPublic ?: throw Util.missingProperty("isPublic", "is_public", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Schedule?) {
        if (value == null) {
            // Nullable values must go through nullSafe(); this adapter itself never writes a JSON
            // null for the schedule.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output contains all seven keys in this order, regardless of the order they were read
        // in.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("is_public")
        isPublicAdapter.toJson(writer, value.isPublic)
        writer.name("start")
        startAdapter.toJson(writer, value.start)
        writer.name("interval")
        intervalAdapter.toJson(writer, value.interval)
        writer.name("created")
        instantAdapter.toJson(writer, value.created)
        writer.name("updated")
        instantAdapter.toJson(writer, value.updated)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Schedule)"
    }
}
