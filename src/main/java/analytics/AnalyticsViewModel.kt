/*
 * Builds the per-device model that the screens share. It reads the stored client configuration and
 * fails at once when there is none, then takes the analytics queue and server ping timings from
 * the same preferences. Events go from AnalyticsRecorder into the SessionHolder queue, which runs
 * on its own handler thread and blocks that thread while each state is sent through the API.
 * Construction also starts one connection monitor per server, each reporting into the trackers'
 * shared server tracker. Factory and the companion resolve instances through the application's
 * object graph.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import app.cache.Result
import app.cache.ExpiringCache
import app.handlers.ServerTracker
import app.modules.ServiceModule
import app.operations2.OperationManager
import app.operations2.Trackers
import app.sync.state.ServerSession
import credentials.Credentials
import defaults.Defaults
import java.time.Duration
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Function
import java.util.function.Supplier
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import layout.ConnectionMonitor
import net.valsarex.SessionHolder
import state.AnalyticsState
import stasis.client_android.StasisClientApplication

/**
 * The configured device as the screens use it: its identity ([state]), its server session and its analytics
 * (events and results of the user's actions, sent to the server a while after they happen, tried again later
 * when that fails), and the app's operations ([operations], the trackers' backups and recoveries). The object
 * graph's [Factory] makes one for the device's configuration ([of]).
 */
class AnalyticsViewModel(context: Context, trackers: Trackers) {
    /**
     * Credentials come first because the preferences, the client and the session below are all
     * read from their config store.
     */
    private val credentials = Credentials.of(context)

    private val preferences: SharedPreferences = credentials.configStore.preferences

    /**
     * Without a stored client the model cannot be built at all, and the exception reaches whoever
     * asked for it.
     */
    private val client = credentials.configStore.client() ?: throw IllegalStateException("Client not configured")

    @JvmField
    val state: DeviceState = DeviceState(DeviceInfo(client.device, client.user))

    /** The configured device's session (the device is bootstrapped before any screen asks for this model). */
    @JvmField
    val serverSession: ServerSession = client.session

    /**
     * The thread is started before the queue below takes its looper, because
     * HandlerThread.getLooper returns null for a thread that has not started.
     */
    private val thread = HandlerThread("analytics").apply { start() }

    /**
     * The delay is zero when analytics_send_immediately is set; otherwise it is
     * analytics_transmission_delay seconds, defaulting to 30, and the retry interval is
     * analytics_retry_interval, defaulting to 300. For example, a stored "45" gives a 45-second
     * delay.
     */
    @JvmField
    val eventQueue: SessionHolder = SessionHolder(
        thread.looper,
        if (preferences.getBoolean("analytics_send_immediately", false)) Duration.ZERO else seconds("analytics_transmission_delay", 30),
        seconds("analytics_retry_interval", 300),
    ) { state ->
        runBlocking { serverSession.api.createAnalyticsEntry(state.asJson()) }
    }

    /**
     * The recorder keeps the preferences themselves, so the analytics switches are read again at
     * each record call rather than fixed here.
     */
    @JvmField
    val analytics: AnalyticsRecorder = AnalyticsRecorder(eventQueue, preferences)

    /** The app's operations: the one operation manager of the app's trackers. */
    @JvmField
    val operations: OperationManager = trackers.operationManager

    /**
     * SupervisorJob keeps one failing monitor from cancelling the other monitors that share this
     * IO scope.
     */
    private val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The server data the screens show, kept a while: the user's devices (by device id) and the user (by user id). */
    @JvmField
    val devices: ExpiringCache = StasisClientApplication.graph(context).serviceClientProvider.get() as ExpiringCache

    /**
     * Like devices, the provider's result must be an ExpiringCache, or construction throws
     * ClassCastException.
     */
    @JvmField
    val users: ExpiringCache = StasisClientApplication.graph(context).repositoryClientProvider.get() as ExpiringCache

    /**
     * Whether the API and core servers answer, by address: each is checked every ping period (sooner, but not
     * before the ping timeout, after a failure) from when the model is made.
     */
    @JvmField
    val servers: LiveData<Map<String, ServerTracker.ServerState>> = trackers.serverTracker.state

    /**
     * Each server gets a connection whose check is one request: the API lists devices, and the
     * core sends HEAD to its base URL and closes the response when one comes back.
     */
    init {
        val api = serverSession.api
        val core = serverSession.core
        listOf(
            ConnectionMonitor.Connection(api.url("").toString()) { api.devices() },
            ConnectionMonitor.Connection(core.url("").toString()) { core.call("HEAD", core.url(""), missingIsNull = true)?.close() },
        ).forEach {
            // The period comes from ping_period (default 300 s) and the timeout from ping_timeout
            // (default 30 s); launchCheck starts each monitor in the background scope.
            ConnectionMonitor(ConnectionMonitor.Target(it), trackers.serverTracker, seconds("ping_period", 300), seconds("ping_timeout", 30), background).launchCheck()
        }
    }

    /**
     * Reads a duration stored as a string of seconds. A missing key or text that is not a whole
     * number falls back to the default, so "abc" with a default of 30 gives 30 seconds.
     */
    private fun seconds(key: String, default: Long): Duration =
        Duration.ofSeconds(preferences.getString(key, null)?.toLongOrNull() ?: default)

    class DeviceState(@JvmField val info: DeviceInfo)

    class DeviceInfo(@JvmField val deviceId: UUID, @JvmField val userId: UUID)

    /**
     * How screens get the app's model: by [get] (lazily) or [create] (as a provider); the store they pass is the
     * device's, which the credentials hold already. The object graph's factory gives the model of the device's
     * current configuration (see AppServices) and holds the device's [credentials]; another one asks the graph's.
     */
    class Factory(private val context: Context) {
        // Stays null in the context-only factory, which then falls back to of(context) and so to
        // the graph's own factory.
        private var provider: Function<Any?, Supplier<AnalyticsViewModel>>? = null

        /** The device's credentials (set in the object graph's factory). */
        var credentials: Credentials? = null
            // Only the three-argument constructor assigns it, so it stays null on a factory made
            // from a context alone.
            private set

        /** The factory of the app's object graph: [provider] gives the model of the device's current configuration. */
        constructor(context: Context, provider: Function<Any?, Supplier<AnalyticsViewModel>>, credentials: Credentials) : this(context) {
            this.provider = provider
            this.credentials = credentials
        }

        // Nothing is created until the Lazy is first read, and each returned Lazy creates its
        // model at most once.
        fun get(store: Any?): Lazy<AnalyticsViewModel> = lazy { create(store).get() }

        // The graph's provider receives the store. Without a provider, the returned Supplier calls
        // of(context) on each get, asking the graph again every time.
        fun create(store: Any?): Supplier<AnalyticsViewModel> = provider?.apply(store) ?: Supplier { of(context) }
    }

    /**
     * of takes the graph's service provider, which must yield a Factory, and asks it with a null
     * store.
     */
    companion object {
        /** The model of the device's current configuration, from the application's object graph. */
        @JvmStatic
        fun of(context: Context): AnalyticsViewModel =
            (StasisClientApplication.graph(context).service.get() as Factory).create(null).get()
    }
}

/**
 * Records an event by name, or the result of an action (its name with "success" or "failure"), as the
 * analytics settings allow (on the whole, events, failures).
 */
class AnalyticsRecorder(private val eventQueue: SessionHolder, private val preferences: SharedPreferences) {
    /**
     * An event passes only when analytics as a whole is on (Defaults.enabled when unset) and its
     * category key is on (true when unset). For example, analytics_enabled set to false drops
     * everything, whatever analytics_keep_events says.
     */
    private fun allowed(key: String) =
        preferences.getBoolean("analytics_enabled", Defaults.enabled) && preferences.getBoolean(key, true)

    fun recordEvent(name: String) {
        if (allowed("analytics_keep_events")) eventQueue.postMessage(name)
    }

    fun recordResult(result: Result<*>, name: String) {
        // Failures are gated by analytics_keep_failures and successes by analytics_keep_events, so
        // turning off failures still records successes.
        if (allowed(if (result.isFailure()) "analytics_keep_failures" else "analytics_keep_events")) eventQueue.notifyResult(result, name)
    }

    /** The events recorded and not yet sent. */
    @Suppress("UNCHECKED_CAST")
    fun pending(): AnalyticsState = (eventQueue.extra as AtomicReference<AnalyticsState>).get()
}
