/*
 * Drives MainActivity under Robolectric against a local HTTP server. The test registers a user and
 * two devices, bootstraps the app with the first device's code and logs in. It then opens each
 * drawer destination and polls the visible texts until the expected values appear. Stopping the
 * server midway checks two things: the device screen still shows the data fetched earlier, and
 * both connection checks switch to Not reachable.
 */
package stasis.client_android.activities.fragments.status

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import com.google.android.material.navigation.NavigationView
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stasis.client_android.R
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** Device, user, status, connections and about, each opened from the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StatusScreensTest {
    /**
     * Port 0 lets the system pick a free port unless a system property names one; 600 is the token
     * lifetime in seconds.
     */
    private val server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()

    @After
    fun stop() = server.stop()

    @Test
    fun screensShowTheServersDataKeepItCachedAndWatchTheConnections() {
        val app = RuntimeEnvironment.getApplication()
        val user = server.addUser("user", "secret")
        val config = app.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        // commit() writes synchronously, so both values are stored before bootstrap runs and
        // before the activity is built.
        config.edit().putString("ping_period", "1").putString("ping_timeout", "1").commit()
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        runBlocking {
            // The code from addDevice is removed by the server once used, so it serves this one
            // bootstrap; the tablet added next is never bootstrapped and only adds a second device
            // to the account.
            assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
            server.addDevice("user", "tablet")
            assertTrue(Credentials.of(app).configStore.client()!!.login("user", "secret") is Success)
        }
        // Bootstrap stored the device id under this key; !! fails the test at once if it did not.
        val device = config.getString("server_api_device", null)!!

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<NavigationView>(R.id.navigation_view)!!
        // Collects texts depth-first from visible views; a view that is not VISIBLE drops its
        // whole subtree, so text under a hidden parent never counts.
        fun texts(view: View = activity.window.decorView): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Polls for up to 10 s, draining the main looper after each 50 ms pause so posted UI work
        // runs; the last assert carries the texts shown, to tell what was on screen when the wait
        // ran out.
        fun open(item: Int, done: (List<String>) -> Boolean) {
            drawer.menu.performIdentifierAction(item, 0)
            val deadline = System.currentTimeMillis() + 10_000
            while (!done(texts()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(texts().toString(), done(texts()))
        }
        // The API address with a trailing slash, and the core address.
        val servers = listOf(server.address() + "/", server.address() + "/core")
        // Passes when both addresses are shown and exactly two texts equal the state; matching is
        // exact, so Not reachable never counts as Reachable.
        fun connections(state: String) = { shown: List<String> -> shown.containsAll(servers) && shown.count { it == state } == 2 }

        open(R.id.deviceDetailsFragment) { it.containsAll(listOf("phone", device)) }
        // user is the id returned by addUser, compared in its string form.
        open(R.id.userDetailsFragment) { it.containsAll(listOf(user.toString(), "view-self", "manage-self")) }
        // No operation is started in this test, so the count is 0.
        open(R.id.statusFragment) { "Operations: 0" in it && it.any { line -> line.startsWith("Device last updated: ") } }
        open(R.id.connectionsFragment, connections("Reachable"))
        val about = activity.getString(R.string.about_text, activity.getString(R.string.app_name), "1.0", app.packageName)
        open(R.id.aboutFragment) { about in it }

        // The server goes away: the device is still shown from the cache, and the next checks find both servers gone.
        server.stop()
        // Every request now fails, so the device screen can only show what the app kept from
        // before.
        open(R.id.deviceDetailsFragment) { it.containsAll(listOf("phone", device)) }
        open(R.id.connectionsFragment, connections("Not reachable"))
    }
}
