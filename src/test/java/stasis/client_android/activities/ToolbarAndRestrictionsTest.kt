/*
 * Robolectric tests of `MainActivity`'s toolbar: the network-restrictions icon and its dialog, and
 * the active-operations icon and its dialog. The first test bootstraps a device, logs in and
 * creates a dataset definition through the session API, grants storage and notification access,
 * and starts a backup from the definition's details screen. It expects a failure notification
 * naming the limited network, then ignores restrictions and expects a second notification. The
 * second test posts operation events to the app's operation manager and follows the toolbar icons
 * and dialogs. `idleUntil` drains the main looper until a condition holds and then asserts it.
 */
package stasis.client_android.activities

import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.operations2.OperationFinished
import app.operations2.OperationStarted
import com.google.android.material.appbar.MaterialToolbar
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stasis.client_android.R
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stubs.server.StandInServer
import java.time.Duration
import java.util.UUID
import viewmodels.AppTrackers

/** The toolbar of MainActivity and the network restrictions that hold backups, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ToolbarAndRestrictionsTest {
    /**
     * JUnit 4 creates a new instance for every test method, so these initialisers start a separate
     * server for each test, including the test that never calls it.
     */
    private val server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
    private val app = RuntimeEnvironment.getApplication()
    private val config = app.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Unlike the other helpers of this kind, this one fails the test on a timeout.
        assertTrue(done())
    }

    @Test
    fun aBackupOnAMeteredNetworkIsRefusedAndShownUntilRestrictionsAreIgnored() {
        server.addUser("user", "secret")
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        val definition = runBlocking {
            assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
            val client = Credentials.of(app).configStore.client()!!
            assertTrue(client.login("user", "secret") is Success)
            val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
            // The definition is created through the session API, and only its `definition` value
            // is kept for the screen arguments.
            client.session.api.create(CreateDatasetDefinition("files", client.session.getDeviceId(), 1, retention, retention)).definition
        }
        // Storage and notification permissions, an external directory and the
        // manage-external-storage app op are granted. With those in place, the refusal checked
        // below comes from the network and a notification can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The lambda re-reads the menu item on each call, so it reflects the toolbar's current
        // state.
        val restrictions = { activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_network_restrictions).isVisible }
        // The icon is visible from the start, since restrictions already apply in this environment
        // before any backup runs.
        assertTrue(restrictions())

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Only notifications without `FLAG_ONGOING_EVENT` are kept, so an operation's ongoing
        // progress notification is left out and only finished results are counted.
        fun texts() = notifications.allNotifications.filter { it.flags and Notification.FLAG_ONGOING_EVENT == 0 }.map { shadowOf(it).contentText?.toString() }
        // The definition's details and its backup button (the screen moves on to the operations once a backup starts).
        fun backup() {
            // The details screen needs the definition and the `isDefault` flag as arguments.
            host.navController.navigate(R.id.datasetDefinitionDetailsFragment, Bundle().apply { putSerializable("definition", definition); putBoolean("isDefault", false) })
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.button)!!.performClick()
        }
        backup()
        idleUntil { texts().isNotEmpty() }
        // The first backup ends with exactly one notification, whose text carries the
        // limited-network reason.
        assertEquals(listOf(app.getString(R.string.notification_failed, app.getString(R.string.restriction_limited_network))), texts())

        // `commit()` writes synchronously, so the next backup sees that restrictions are ignored.
        config.edit().putBoolean("restrictions_ignored", true).commit()
        backup()
        idleUntil { texts().size == 2 }
        // The second backup adds a notification without content text, and the restrictions icon
        // leaves the toolbar.
        assertEquals(null, texts()[1])
        assertFalse(restrictions())
    }

    @Test
    fun theToolbarShowsUnfinishedOperationsAndTheRestrictionsInItsDialogs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu
        val manager = AppTrackers.of(app).operationManager
        val running = UUID.randomUUID()
        val finished = UUID.randomUUID()
        // An operation that starts and finishes right away stays recorded in the manager's state
        // but does not count as active.
        manager.post(OperationStarted(finished, UUID.randomUUID()))
        manager.post(OperationFinished(finished))
        // The single map entry is the finished operation; the icon check after it shows that
        // finished operations are not counted.
        idleUntil { (manager.state.value as Map<*, *>).size == 1 }
        assertFalse(menu.findItem(R.id.action_active_operations).isVisible)

        manager.post(OperationStarted(running, UUID.randomUUID()))
        idleUntil { menu.findItem(R.id.action_active_operations).isVisible }
        assertTrue(menu.performIdentifierAction(R.id.action_active_operations, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lists only the running operation, so its adapter has one item that mentions
        // the running operation's id.
        val operations = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(1, operations.count)
        assertTrue(operations.getItem(0).toString().contains(running.toString()))

        assertTrue(menu.performIdentifierAction(R.id.action_network_restrictions, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val restrictions = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The restrictions dialog names the limited network in its message.
        assertTrue(restrictions, restrictions.contains(app.getString(R.string.restriction_limited_network)))

        manager.post(OperationFinished(running))
        // Once the last running operation finishes, the active-operations icon is hidden again.
        idleUntil { !menu.findItem(R.id.action_active_operations).isVisible }
    }
}
