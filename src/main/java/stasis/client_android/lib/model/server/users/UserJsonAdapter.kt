/*
 * Reads and writes User as a JSON object through Moshi, using the property names as keys. fromJson
 * accepts keys in any order and skips unknown ones. id, salt, active, permissions, created and
 * updated must be present and non-null, while limits may be null or absent and then stays null.
 * toJson always writes all seven keys in a fixed order and passes limits through the nested
 * User.Limits adapter.
 */
package stasis.client_android.lib.model.server.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant
import java.util.UUID

/**
 * Construction looks up adapters for UUID, Instant, User.Limits and a Set of String from the given
 * Moshi, so that instance must be able to supply them.
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Indices 0 to 6 here correspond to the when branches in fromJson, so the two must stay in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "salt",
        "active",
        "limits",
        "permissions",
        "created",
        "updated"
    )

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val saltAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "salt")

    private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "active"
    )

    /**
     * Declared nullable because a user may come without limits; fromJson applies no null check to
     * its result.
     */
    private val limitsAdapter: JsonAdapter<User.Limits?> = moshi.adapter(
        User.Limits::class.java,
        emptySet(),
        "limits"
    )

    /**
     * Builds the parameterized type Set<String>, so the lookup is for a set whose elements are
     * strings rather than a raw Set.
     */
    private val permissionsAdapter: JsonAdapter<Set<String>> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, String::class.java),
        emptySet(),
        "permissions"
    )

    /**
     * Shared by created and updated.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "created")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): User {
        var id: UUID? = null
        var salt: String? = null
        var active: Boolean? = null
        // Stays null both when limits is absent and when it is given as JSON null, and both cases
        // yield a User without limits.
        var limits: User.Limits? = null
        var permissions: Set<String>? = null
        var created: Instant? = null
        var updated: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break decoding.
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    salt = saltAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "salt",
                        "salt",
                        reader
                    )
                }
                2 -> {
                    active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active",
                        "active",
                        reader
                    )
                }
                3 -> {
                    // Unlike every other branch, a null result is stored as is instead of raising
                    // unexpectedNull.
                    limits = limitsAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit null for permissions is rejected, whereas an empty JSON array
                    // yields an empty set.
                    permissions = permissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "permissions",
                        "permissions",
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
        // Absent required keys are detected only here, after the whole object is read; limits is
        // passed through unchecked, so an object lacking only limits still decodes.
        reader.endObject()
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
            active = active ?: throw Util.missingProperty("active", "active", reader),
            limits = limits,
            permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            // Callers that need to write a null User must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("salt")
        saltAdapter.toJson(writer, value.salt)
        writer.name("active")
        activeAdapter.toJson(writer, value.active)
        writer.name("limits")
        // A null limits value is handed to the nested adapter as is.
        limitsAdapter.toJson(writer, value.limits)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value.permissions)
        writer.name("created")
        instantAdapter.toJson(writer, value.created)
        writer.name("updated")
        instantAdapter.toJson(writer, value.updated)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(User)"
    }
}
