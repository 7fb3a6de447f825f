/*
 * Talks HTTP to the core storage node with the given credentials. Storing a crate takes three
 * requests in a fixed order, chained by storeManifest: reserve space, upload the content under the
 * reservation id, then upload the manifest. pullCrate maps a missing crate to null, and
 * removeCrate sends a DELETE.
 */
package app.sync.state

import auth.Credentials
import endpoint.HttpEndpointAddress
import java.util.UUID
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString
import okio.Source
import stasis.client_android.lib.model.core.CrateStorageRequest
import stasis.client_android.lib.model.core.CrateStorageReservation
import stasis.client_android.lib.model.core.Manifest
import store.Store

/**
 * The client of the core storage node at [address] (the bootstrap's server_core): reservations, crates and
 * their manifests. Paths: reservations, crates/ID (PUT with ?reservation=ID), manifests/ID.
 */
class Core(address: HttpEndpointAddress, credentials: suspend () -> Credentials) : Store(address.uri, credentials) {
    suspend fun requestCrateStorage(request: CrateStorageRequest): CrateStorageReservation = query(
        CrateStorageReservationQuery(
            call("PUT", url("reservations"), json(request, CrateStorageRequest::class.java))!!, this, null
        )
    )

    /** Uploads the crate's content under the reservation, then stores its manifest. */
    suspend fun uploadCrate(reservation: CrateStorageReservation, manifest: Manifest, content: Source) {
        // The manifest is sent only after the content request returns, so a crate's manifest never
        // goes up before its content.
        send("PUT", url("crates/${manifest.crate}", "reservation" to reservation.id), stream(content))
        send("PUT", url("manifests/${manifest.crate}"), json(manifest, Manifest::class.java))
    }

    /** Reserves storage for the manifest's crate, then uploads it. */
    suspend fun storeManifest(manifest: Manifest, content: Source) = uploadCrate(
        requestCrateStorage(
            CrateStorageRequest(UUID.randomUUID(), manifest.crate, manifest.size, manifest.copies, manifest.origin, manifest.source)
        ),
        manifest,
        content
    )

    /** The crate's content, or null when the node has no such crate. */
    suspend fun pullCrate(crate: UUID): ByteString? =
        call("GET", url("crates/$crate"), missingIsNull = true)?.use { it.body!!.source().readByteString() }

    /**
     * Only the crate is deleted; no manifest request is sent.
     */
    suspend fun removeCrate(crate: UUID) = send("DELETE", url("crates/$crate"))

    /**
     * No contentLength is given, so it stays -1 and OkHttp sends the body chunked. writeTo drains
     * content, so a second write of the same body finds the Source exhausted and sends nothing.
     */
    private fun stream(content: Source): RequestBody = object : RequestBody() {
        override fun contentType(): MediaType = SyncCore.octets

        override fun writeTo(sink: BufferedSink) {
            sink.writeAll(content)
        }
    }
}
