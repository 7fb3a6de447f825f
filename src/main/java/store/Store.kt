/*
 * Each call builds a request with the app's builder, sends it on the IO dispatcher through one
 * shared OkHttpClient and buffers the body. It then maps the status to a result or an exception.
 * Subclasses use url and json to build requests, call or send to run them, and moshi to read
 * replies; query runs other suspend work on the IO dispatcher.
 */
package store

import app.crypto.CryptoUtil.Companion.addAuthorizationHeader
import auth.Credentials
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.valsarex.SessionHolder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure
import stasis.client_android.lib.model.server.Formats

/**
 * Base of the app's clients of its server: the HTTP client, the [moshi] of the server's JSON formats and the
 * calls, each sent with the [credentials] of the moment. A status other than 2xx fails the call: 401 and 403 with [AccessDeniedFailure].
 */
open class Store(server: String, private val credentials: suspend () -> Credentials) {
    @JvmField
    val moshi: Moshi = Formats.moshi

    /**
     * Trailing slashes are cut so that path segments append after the last one: a server ending in
     * /api/ gives paths under /api.
     */
    private val base: HttpUrl = server.trimEnd('/').toHttpUrl()

    /**
     * Null query values are dropped: url("/datasets", "limit" to 10, "from" to null) gives
     * /api/datasets?limit=10 under that base.
     */
    fun url(path: String, vararg query: Pair<String, Any?>): HttpUrl {
        val builder = base.newBuilder()
        if (path.isNotEmpty()) builder.addPathSegments(path.trimStart('/'))
        for ((name, value) in query) {
            if (value != null) builder.addQueryParameter(name, value.toString())
        }
        return builder.build()
    }

    fun <T> json(value: T, type: Class<T>): RequestBody =
        moshi.adapter(type).toJson(value).toRequestBody(jsonType)

    /** Sends the request; a 404 gives null when [missingIsNull], any other failure throws. */
    suspend fun call(
        method: String,
        url: HttpUrl,
        body: RequestBody? = null,
        missingIsNull: Boolean = false,
        with: Credentials? = null,
    ): Response? {
        // The app's request builder (SessionHolder kind 3) takes the URL and the credentials' header.
        val builder = SessionHolder(3)
        builder.setUrl(url.toString())
        // with replaces the supplier for this call only; otherwise credentials is asked anew on
        // every call.
        builder.addAuthorizationHeader(with ?: credentials())
        val request = builder.buildRequest().newBuilder().method(method, body).build()
        // The body is read on the IO dispatcher too, so callers on the main thread never read from the network.
        val response = withContext(Dispatchers.IO) {
            // peekBody copies the whole body into memory, so the returned response stays readable
            // after use closes the original.
            client.newCall(request).execute().use { it.newBuilder().body(it.peekBody(Long.MAX_VALUE)).build() }
        }
        if (response.isSuccessful) return response
        // The error text is read before closing and put into the exception message.
        val text = response.body?.string()
        response.close()
        // A 404 without missingIsNull falls through to IOException.
        return when {
            response.code == 404 && missingIsNull -> null
            response.code == 401 || response.code == 403 ->
                throw AccessDeniedFailure("Server refused [$method ${url.encodedPath}] with [${response.code}]: $text")
            else -> throw IOException("Server request [$method ${url.encodedPath}] failed with [${response.code}]: $text")
        }
    }

    /** Runs one of the app's response queries (a suspend lambda of scope and continuation) on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> query(query: Any): T = withContext(Dispatchers.IO, query as suspend CoroutineScope.() -> T)

    /**
     * Only missingIsNull gives null, and send never sets it, so the safe call just closes the
     * response.
     */
    suspend fun send(method: String, url: HttpUrl, body: RequestBody? = null) {
        call(method, url, body)?.close()
    }

    companion object {
        @JvmField
        val client: OkHttpClient = OkHttpClient()

        @JvmField
        val jsonType = "application/json".toMediaType()

    }
}
