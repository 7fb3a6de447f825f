/*
 * Holds the device's login state and runs its server requests. ConfigStore reads the bootstrap
 * settings from SharedPreferences and builds a new DeviceClient each time one is asked for, and
 * RequestExecutor launches ClientRequests with that client on the store's IO scope.
 * DeviceClient.login opens the local device secret, gets a token and calls loggedIn, which starts
 * a per-session scope and stores the token source and device key. The client's session reads both
 * back, through callCredentials and deviceKey, on each call. A logout, or a later login, cancels
 * the session's scope and clears or replaces those fields.
 */
package credentials

import analytics.AnalyticsViewModel
import android.content.Context
import android.content.SharedPreferences
import app.api.CommandsClient
import app.auth.session.TokenRefresher
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.devicesecret.DeviceSecretRepository
import app.metadata.codec.InternalUtils
import app.network.OAuthClient
import app.sync.state.CommandStore
import app.sync.state.Core
import app.sync.state.PasswordGrant
import app.sync.state.ServerSession
import app.sync.state.SyncCore
import auth.BasicCredentials
import auth.BearerCredentials
import auth.NoCredentials
import crypto.Credential
import crypto.KeyDeriver
import crypto.KeyStoreCipher
import crypto.ReadSecretContinuation
import crypto.SecretInput
import endpoint.HttpEndpointAddress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.valsarex.SessionHolder
import okio.ByteString
import preferences.SecretsPreferences
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.ServerApi
import stasis.client_android.lib.security.AccessTokenResponse
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials
import stasis.client_android.StasisClientApplication
import java.time.Duration
import java.util.UUID
import auth.Credentials as CallCredentials

/**
 * The device's credentials: the configuration its bootstrap stored and, once the user has logged in, its
 * session with the server (token and device key). Requests (login, device secret and password changes) run
 * through [configStore]'s executor, which answers null when the device is not configured.
 */
class Credentials(preferences: SharedPreferences) {
    /**
     * Built with this, so each DeviceClient can reach the login state through its store.
     */
    @JvmField val configStore: ConfigStore = ConfigStore(preferences, this)

    /**
     * Same instance as configStore, under a second name.
     */
    @JvmField val store: ConfigStore = configStore

    /**
     * Set by loggedIn and cleared by logout only while it still belongs to the current session.
     * While it is null, callCredentials gives NoCredentials.
     */
    @Volatile private var tokens: TokenRefresher? = null

    /**
     * Scope of the current session's refresher and poller; loggedIn cancels the previous one
     * before replacing it.
     */
    @Volatile private var sessionScope: CoroutineScope? = null

    /**
     * Read by the session's metadata decoder, which fails with "Not logged in" while this is null.
     */
    @Volatile var deviceKey: KeyDeriver? = null
        private set

    /** Runs [action] on the main thread, after the requests given before it have started. */
    fun dispatch(action: Runnable) {
        // Uses the store's scope rather than the session's, so it runs whether or not anyone is
        // logged in.
        configStore.scope.launch(Dispatchers.Main) { action.run() }
    }

    /**
     * Changes the user's password (and salt, when [newSalt] is given) on the server and re-encrypts the local
     * device secret with it; [currentPassword] is checked against the local secret first. The result goes to
     * [callback] on the main thread.
     */
    fun updateCredentials(
        session: ServerSession,
        currentPassword: String,
        newPassword: String,
        newSalt: String?,
        callback: Function1<Result<*>, Unit>,
    ) {
        val client = configStore.client()
        // When the device is not configured, the failure is reported at once on the caller's
        // thread, not on the main thread.
        if (client == null) {
            callback(Failure<Unit>(RuntimeException("Client not configured")))
            return
        }
        // Runs on the store's IO scope; only the callback moves to the main thread.
        configStore.scope.launch {
            // A null newSalt keeps the current salt, so updatePassword neither sends nor stores a
            // salt.
            val result = client.updatePassword(session, currentPassword, newPassword, newSalt ?: client.salt)
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /**
     * Starts the user's session: its token provider (the token renewed before it expires) and the poller of the
     * server's commands, where a logout command ends the session.
     */
    internal fun loggedIn(session: ServerSession, token: Result<AccessTokenResponse>, key: KeyDeriver, preferences: SharedPreferences) {
        // Each session gets a new scope. SupervisorJob keeps one child's failure from cancelling
        // the others, and cancelling the scope stops them all.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val tokens = TokenRefresher(session, { }, TOKEN_EXPIRATION_TOLERANCE, scope)
        tokens.notifyResult(token, true)
        // The logout callback captures this session's tokens and scope rather than the fields, so
        // a command that arrives for an older session ends only that session.
        TokenRefresher(COMMANDS_INITIAL_DELAY, COMMANDS_INTERVAL, CommandsClient(session), CommandStore(preferences) {
            logout(tokens, scope)
        }, scope)
        sessionScope?.cancel()
        sessionScope = scope
        this.tokens = tokens
        this.deviceKey = key
    }

    private fun logout(tokens: TokenRefresher, scope: CoroutineScope) {
        tokens.logout()
        // This identity check stops the logout of a replaced session from clearing the newer
        // login's token source and key.
        if (this.tokens === tokens) {
            this.tokens = null
            this.deviceKey = null
        }
        scope.cancel()
    }

    /**
     * Reads the bearer token on every call. A successful one becomes BearerCredentials; no session
     * or a failed token gives NoCredentials.
     */
    internal fun callCredentials(): CallCredentials =
        (tokens?.bearer() as? Success)?.let { BearerCredentials(it.value.accessToken) } ?: NoCredentials

    companion object {
        const val CONFIG: String = "stasis.client_android.persistence.config"

        private val TOKEN_EXPIRATION_TOLERANCE: Duration = Duration.ofSeconds(30)
        private val COMMANDS_INITIAL_DELAY: Duration = Duration.ofSeconds(5)
        private val COMMANDS_INTERVAL: Duration = Duration.ofMinutes(1)

        /** The app's one set of credentials, on its configuration preferences: the object graph's. */
        @JvmStatic
        fun of(context: Context): Credentials =
            (StasisClientApplication.graph(context).service.get() as AnalyticsViewModel.Factory).credentials!!
    }
}

/** A request that runs with the device's client (see [ConfigStore.executor]). */
interface ClientRequest {
    /**
     * Called by RequestExecutor on the store's IO scope, with the client that was read when the
     * request was given.
     */
    suspend fun run(client: DeviceClient)
}

/**
 * The stored configuration of the device, and the executor of its requests.
 */
class ConfigStore(@JvmField val preferences: SharedPreferences, @JvmField val credentials: Credentials) {
    /**
     * Lives as long as the store. Requests and dispatch run here, and SupervisorJob keeps a failed
     * request from cancelling the rest.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val executor: RequestExecutor = RequestExecutor(this)

    @JvmField val clientProvider: RequestExecutor = executor

    /** The client of the configured device, or null before its bootstrap. */
    fun client(): DeviceClient? {
        // The API URL alone decides whether the device counts as configured. Once the URL is
        // stored, the other keys are required: a missing one throws here instead of giving null,
        // and only the API scope may be absent.
        val api = preferences.getString("server_api_url", null) ?: return null
        // A new client is built on each call, so its lazy session and SessionHolder are built
        // again for every request.
        return DeviceClient(
            apiUrl = api,
            user = UUID.fromString(preferences.getString("server_api_user", null)),
            salt = preferences.getString("server_api_user_salt", null)!!,
            device = UUID.fromString(preferences.getString("server_api_device", null)),
            coreAddress = preferences.getString("server_core_address", null)!!,
            tokenEndpoint = preferences.getString("authentication_token_endpoint", null)!!,
            client = BasicCredentials(
                preferences.getString("authentication_client_id", null)!!,
                preferences.getString("authentication_client_secret", null)!!,
            ),
            apiScope = preferences.getString("authentication_scopes_api", null),
            store = this,
        )
    }
}

/**
 * Runs requests with the device's client: [execute] (and its other name [withClient]) starts the request and
 * gives Unit, or null when the device is not configured and nothing was started.
 */
class RequestExecutor(private val store: ConfigStore) {
    fun execute(request: Any): Unit? {
        // The client is read before anything is launched, so an unconfigured device gives null and
        // nothing is started.
        val client = store.client() ?: return null
        // The request must be a ClientRequest; it runs later, off the caller's thread.
        store.scope.launch { (request as ClientRequest).run(client) }
        return Unit
    }

    fun withClient(request: Any): Unit? = execute(request)
}

/**
 * The configured device: its server session and the user's keys (derived from the user's password, the salt
 * and the settings kept by the bootstrap).
 */
class DeviceClient(
    val apiUrl: String,
    val user: UUID,
    val salt: String,
    val device: UUID,
    val coreAddress: String,
    val tokenEndpoint: String,
    val client: BasicCredentials,
    val apiScope: String?,
    val store: ConfigStore,
) {
    val preferences: SharedPreferences get() = store.preferences

    /**
     * Built once per client on first use. The credentials lambda calls callCredentials on every
     * request, so a token obtained or refreshed after the session was built is still used.
     */
    val session: ServerSession by lazy {
        val credentials: suspend () -> CallCredentials = { store.credentials.callCredentials() }
        ServerSession(
            SyncCore(apiUrl, device, credentials),
            Core(HttpEndpointAddress(coreAddress), credentials),
            OAuthClient(tokenEndpoint, client),
        ) { entry, crate ->
            val key = store.credentials.deviceKey ?: throw IllegalStateException("Not logged in")
            @Suppress("UNCHECKED_CAST")
            InternalUtils.decodeCrate(
                InternalUtils.decryptMetadataCrate(entry.metadata, key.deriveMetadataKeys(entry.metadata), crate) as okio.ByteString,
            ) as Result<app.sync3.DatasetMetadata?>
        }
    }

    /** The password the server knows: the user's password hashed by the bootstrap's settings. */
    fun authenticationPassword(password: String, salt: String = this.salt): String =
        SecretInput(user, salt, password.toCharArray(), SecretsPreferences.config(preferences)).deriveCredential().value()

    /** The device key, from the local device secret decrypted with [password]. */
    suspend fun deviceKey(password: String, salt: String = this.salt): Result<KeyDeriver> =
        DeviceSecretRepository.fetchDeviceInfo(user, salt, password.toCharArray(), device, preferences)

    /** Opens the device secret with the password, then gets a token for the user; both make the session. */
    suspend fun login(username: String, password: String): Result<Unit> = attempt {
        // The device secret is opened first, so a wrong password fails locally before any token
        // request is made.
        val key = deviceKey(password).getOrThrow()
        // The server is sent the derived authentication password, not the typed one.
        val token = session.requestToken(apiScope, PasswordGrant(username, authenticationPassword(password)))
        // A failed token throws here, so attempt returns Failure and loggedIn is not reached.
        token.getOrThrow()
        store.credentials.loggedIn(session, token, key, preferences)
    }

    /**
     * The local device secret, encrypted anew with [password] after it is opened with [oldPassword]; a wrong
     * old password fails with InvalidUserCredentials.
     */
    suspend fun reEncryptDeviceSecret(password: String, oldPassword: String, salt: String = this.salt): Result<Unit> = attempt {
        // Any failure to open the secret with oldPassword, whatever its cause, is reported as
        // InvalidUserCredentials.
        val key = deviceKey(oldPassword).let { it as? Success ?: throw InvalidUserCredentials() }.value
        // The secret is stored again under the new password and the given salt.
        DeviceSecretRepository.storeDeviceSecret(user, salt, password.toCharArray(), device, key.secret, preferences).getOrThrow()
        Unit
    }

    /**
     * The copy of the device secret on the server, opened with [remotePassword] (or the user's password), kept
     * here encrypted with the user's [password].
     */
    suspend fun pullDeviceSecret(session: ServerSession, password: String, remotePassword: String?): Result<KeyDeriver> =
        DeviceSecretRepository.migrateDeviceSecret(
            user, salt, password.toCharArray(), remotePassword?.toCharArray(), device, preferences, session,
        )

    /** The local device secret, opened with the user's [password], sent to the server encrypted with [remotePassword]. */
    suspend fun pushDeviceSecret(session: ServerSession, password: String, remotePassword: String?): Result<Unit> {
        val key = deviceKey(password)
        // Not wrapped in attempt: a failed key comes back as Failure, but exceptions thrown by the
        // steps below propagate to the caller.
        if (key is Failure) return Failure(key.exception)
        // Without remotePassword, the server's copy is encrypted with the user's own password.
        val remote = SecretInput(user, salt, (remotePassword ?: password).toCharArray(), SecretsPreferences.config(preferences))
            .toEncryptor().toKeyStoreRecord()
        // The secret is encrypted with the remote key on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        val encrypted = withContext(
            Dispatchers.IO,
            ReadSecretContinuation(KeyStoreCipher(remote, 1), (key as Success).value, null) as suspend CoroutineScope.() -> ByteString,
        )
        return session.pushDeviceSecret(encrypted)
    }

    /** The device's credentials (user, device, salt, hash of the last password set). */
    val credentials: SessionHolder by lazy {
        SessionHolder(ServerApi(apiUrl, user.toString(), salt, device.toString()), preferences)
    }

    /**
     * The device secret (local, and the server's copy when there is one) re-encrypted with the new password and
     * salt, then the user's password (and salt) changed on the server.
     */
    suspend fun updatePassword(session: ServerSession, currentPassword: String, newPassword: String, newSalt: String): Result<Unit> = attempt {
        // Only the check matters here: a wrong current password stops the change before anything
        // is sent.
        deviceKey(currentPassword).let { it as? Success ?: throw InvalidUserCredentials() }
        // The credential returned here is what the server receives below as raw_password.
        val credential = credentials.rotatePassword(session, currentPassword.toCharArray(), newPassword.toCharArray(), newSalt)
            .getOrThrow() as Credential
        // The salt goes to the server before the password, and it is stored locally only after
        // both requests have been sent.
        if (newSalt != salt) {
            session.api.send("PUT", session.api.url("users/self/salt"), session.api.json(mapOf("salt" to newSalt), Map::class.java))
        }
        val rawPassword = mapOf("raw_password" to credential.value())
        session.api.send("PUT", session.api.url("users/self/password"), session.api.json(rawPassword, Map::class.java))
        if (newSalt != salt) {
            preferences.edit().putString("server_api_user_salt", newSalt).commit()
        }
        Unit
    }

    /**
     * Wraps a step as a Result. CancellationException is rethrown so that cancellation stays
     * cancellation, other Exceptions become Failure, and Errors propagate.
     */
    private inline fun <T> attempt(block: () -> T): Result<T> = try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
