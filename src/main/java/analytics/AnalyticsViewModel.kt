package analytics

import android.app.Application
import android.content.SharedPreferences
import android.os.HandlerThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.Result
import app.sync.state.ServerSession
import credentials.Credentials
import defaults.Defaults
import java.time.Duration
import java.util.function.Supplier
import kotlinx.coroutines.runBlocking
import net.valsarex.SessionHolder
import state.AnalyticsState
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's analytics (events and results of the user's actions, sent to the server a while after they happen,
 * tried again later when that fails) and the server session the settings screen acts through.
 */
class AnalyticsViewModel(application: Application) : AndroidViewModel(application) {
    private val credentials = Credentials.of(application)

    /** The configured device's session (the device is bootstrapped before any screen asks for this model). */
    @JvmField
    val serverSession: ServerSession = credentials.configStore.client()?.session
        ?: throw IllegalStateException("Client not configured")

    private val thread = HandlerThread("analytics").apply { start() }

    private val preferences = credentials.configStore.preferences

    @JvmField
    val session: SessionHolder = SessionHolder(
        thread.looper,
        if (preferences.getBoolean("analytics_send_immediately", false)) Duration.ZERO else seconds("analytics_transmission_delay", 30),
        seconds("analytics_retry_interval", 300),
    ) { state ->
        runBlocking { serverSession.api.save(state.asJson()) }
    }

    @JvmField
    val analytics: AnalyticsRecorder = AnalyticsRecorder(session, preferences)

    private fun seconds(key: String, default: Long): Duration =
        Duration.ofSeconds(preferences.getString(key, null)?.toLongOrNull() ?: default)

    override fun onCleared() {
        thread.quitSafely()
    }

    /**
     * How screens get the view model (the activity's, so all screens share one): by [get] (lazily) or
     * [create] (as a provider); the encrypted store they pass is the device's, which [credentials] holds.
     */
    class Factory(private val owner: Fragment) {
        fun get(store: Any?): Lazy<AnalyticsViewModel> =
            lazy { ViewModelProvider(owner.requireActivity())[AnalyticsViewModel::class.java] }

        fun create(store: Any?): Supplier<AnalyticsViewModel> = Supplier { get(store).value }
    }

}

/**
 * Records an event by name, or the result of an action (its name with "success" or "failure"), as the
 * analytics settings allow (on the whole, events, failures).
 */
class AnalyticsRecorder(private val session: SessionHolder, private val preferences: SharedPreferences) {
    private fun allowed(key: String) =
        preferences.getBoolean("analytics_enabled", Defaults.enabled) && preferences.getBoolean(key, true)

    fun recordEvent(name: String) {
        if (allowed("analytics_keep_events")) session.postMessage(name)
    }

    fun recordResult(result: Result<*>, name: String) {
        if (allowed(if (result.isFailure()) "analytics_keep_failures" else "analytics_keep_events")) session.notifyResult(result, name)
    }

    /** The events recorded and not yet sent. */
    @Suppress("UNCHECKED_CAST")
    fun pending(): AnalyticsState = (session.extra as AtomicReference<AnalyticsState>).get()
}
