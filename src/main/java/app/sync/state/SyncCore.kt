/*
 * Builds each request from a path relative to server and sends it through Store, authorized by
 * credentials; each method covers one endpoint. A response is read in one of three ways: as an
 * object built by a typed query, decoded straight from the body with moshi, or, for send calls,
 * not read here. Only calls made with missingIsNull = true handle a null response. The rest apply
 * !! to it, so a null response throws a NullPointerException, which ServerSession's attempt turns
 * into a Failure.
 */
package app.sync.state

import app.command.Command
import auth.Credentials
import com.squareup.moshi.Types
import java.time.Instant
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry
import stasis.client_android.lib.model.server.api.requests.UpdateDatasetDefinition
import stasis.client_android.lib.model.server.api.responses.CommandAsJson
import stasis.client_android.lib.model.server.api.responses.CreatedAnalyticsEntry
import stasis.client_android.lib.model.server.api.responses.CreatedDatasetDefinition
import stasis.client_android.lib.model.server.api.responses.CreatedDatasetEntry
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetEntry
import stasis.client_android.lib.model.server.devices.Device
import stasis.client_android.lib.model.server.users.User
import store.Store

/**
 * The client of the server's API, for the device [self] of its user; each call throws on failure. Paths:
 * users/self, datasets/definitions[/ID], datasets/entries/for-definition/ID[/latest], datasets/entries/ID,
 * devices/own[/key|/commands], analytics.
 */
class SyncCore(server: String, @JvmField val self: UUID, credentials: suspend () -> Credentials) :
    Store(server, credentials) {
    suspend fun user(): User = query(UserQuery(call("GET", url("users/self"))!!, this, null))

    suspend fun fetchDefinition(definition: UUID): DatasetDefinition =
        query(DatasetDefinitionQuery(call("GET", url("datasets/definitions/$definition"))!!, this, null))

    suspend fun create(request: CreateDatasetDefinition): CreatedDatasetDefinition = query(
        CreatedDatasetDefinitionQuery(
            call("POST", url("datasets/definitions"), json(request, CreateDatasetDefinition::class.java))!!, this, null
        )
    )

    suspend fun updateDefinition(definition: UUID, request: UpdateDatasetDefinition) =
        send("PUT", url("datasets/definitions/$definition"), json(request, UpdateDatasetDefinition::class.java))

    /** Deletes a definition with its entries. */
    suspend fun deleteDefinition(definition: UUID) = send("DELETE", url("datasets/definitions/$definition"))

    suspend fun createEntry(request: CreateDatasetEntry): CreatedDatasetEntry = query(
        CreatedDatasetEntryQuery(
            call(
                "POST",
                url("datasets/entries/for-definition/${request.definition}"),
                json(request, CreateDatasetEntry::class.java)
            )!!,
            this,
            null
        )
    )

    /**
     * The until instant goes along as a query parameter. A null response gives null, and so does a
     * body holding JSON null, because fromJson's result is not checked here.
     */
    suspend fun latestEntry(definition: UUID, until: Instant?): DatasetEntry? =
        call("GET", url("datasets/entries/for-definition/$definition/latest", "until" to until), missingIsNull = true)
            ?.use { moshi.adapter(DatasetEntry::class.java).fromJson(it.body!!.source()) }

    suspend fun entries(definition: UUID): List<DatasetEntry> =
        call("GET", url("datasets/entries/for-definition/$definition"))!!.use {
            // The element type is passed through Types.newParameterizedType because
            // List::class.java alone loses it to erasure, and moshi would not know to build
            // DatasetEntry objects; a JSON null body fails the !!.
            moshi.adapter<List<DatasetEntry>>(Types.newParameterizedType(List::class.java, DatasetEntry::class.java))
                .fromJson(it.body!!.source())!!
        }

    suspend fun entry(entry: UUID): DatasetEntry =
        call("GET", url("datasets/entries/$entry"))!!.use { moshi.adapter(DatasetEntry::class.java).fromJson(it.body!!.source())!! }

    suspend fun devices(): List<Device> = call("GET", url("devices/own"))!!.use {
        moshi.adapter<List<Device>>(Types.newParameterizedType(List::class.java, Device::class.java))
            .fromJson(it.body!!.source())!!
    }

    /** Records an analytics entry. */
    suspend fun createAnalyticsEntry(entry: Any): CreatedAnalyticsEntry =
        query(AnalyticsEntryQuery(call("POST", url("analytics"), json(entry, Any::class.java))!!, this, null))

    /** Whether the device's key is kept on the server. */
    suspend fun keyExists(): Boolean = call("HEAD", url("devices/own/key"), missingIsNull = true)?.use { true } ?: false

    /** Pushes the device's (encrypted) key. */
    suspend fun pushKey(key: ByteString) = send("PUT", url("devices/own/key"), key.toRequestBody(octets))

    /**
     * A null response gives null; otherwise use closes the response only after the whole body has
     * been read as bytes.
     */
    suspend fun pullKey(): ByteString? =
        call("GET", url("devices/own/key"), missingIsNull = true)?.use { it.body!!.source().readByteString() }

    /**
     * last_sequence_id goes along as a query parameter, and the decoded commands are mapped
     * through toCommand in the order received.
     */
    suspend fun commands(lastSequenceId: Long?): List<Command> =
        query<List<CommandAsJson>>(
            CommandListQuery(call("GET", url("devices/own/commands", "last_sequence_id" to lastSequenceId))!!, this, null)
        ).map { it.toCommand() }

    companion object {
        @JvmField
        val octets = "application/octet-stream".toMediaType()
    }
}
