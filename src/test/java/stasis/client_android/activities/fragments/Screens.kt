/*
 * A shared fixture for screen tests that sets up a device logged in against a `StandInServer`.
 * Construction starts the server, registers a user, bootstraps through the app's own call and logs
 * in, keeping the resulting `client`; callers must call `stop` afterwards. `open` clears the
 * cached view-model factory, builds `MainActivity` and selects a drawer item. `waitFor` drains the
 * main looper until a condition holds or 60 seconds pass, and the `view` and `find` extensions
 * look up views that must exist.
 */
package stasis.client_android.activities.fragments

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import com.google.android.material.navigation.NavigationView
import credentials.Credentials
import credentials.DeviceClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stasis.client_android.R
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** A device bootstrapped and logged in (through the app's own calls) against a stand-in server, and its screens. */
class Screens {
    /**
     * The server starts as soon as the fixture is constructed.
     */
    val server: StandInServer = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
    val client: DeviceClient

    init {
        server.addUser("user", "secret")
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        // The client is only kept after both the bootstrap and the login have been asserted to
        // succeed.
        client = runBlocking {
            assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), preferences) is Success)
            Credentials.of(app).configStore.client()!!.also { assertTrue(it.login("user", "secret") is Success) }
        }
    }

    /** MainActivity, with the drawer's item [item] clicked. */
    fun open(item: Int): MainActivity {
        // Each test has an application of its own; the factory of AndroidViewModels keeps the first one it is given.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // The looper is drained before the drawer click, so the start navigation has settled. It
        // is drained again after the click, so the chosen screen exists when the activity is
        // returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            idle()
            it.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(item, 0)
            idle()
        }
    }

    fun stop() = server.stop()

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main looper until [done] (the screens load from the server on other threads). */
        fun waitFor(what: () -> Any? = { null }, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (true) {
                idle()
                if (runCatching(done).getOrDefault(false)) return // (views not there yet count as not done)
                // Throws `IllegalStateException` with "timed out: " followed by `what()`, which by
                // default gives "null".
                check(System.currentTimeMillis() < end) { "timed out: ${what()}" }
                Thread.sleep(20)
            }
        }

        // `!!` throws when the id is not in the activity's layout.
        fun <T : android.view.View> Activity.view(id: Int): T = findViewById<T>(id)!!

        fun <T : android.view.View> android.view.View.find(id: Int): T = findViewById<T>(id)!!
    }
}
