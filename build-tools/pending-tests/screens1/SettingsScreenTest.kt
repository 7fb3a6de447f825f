// Waits in build-tools/pending-tests until the settings screen joins the build: SettingsFragment with its handlers
// (SecretActionHandler: the Report*Coroutine callers pointed at InvalidCredentialsContinuation and analytics.AnalyticsViewModel;
// DeviceSecretResultHandler, SettingsActionHandler, DatasetListObserver: analytics.AnalyticsViewModel; ClipboardOrEntryClickHandler),
// ActionClickListener and Credentials (InternalUtils); then it moves to src/test/java/stasis/client_android/. It passed
// with stand-ins for those.
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Failure
import app.cache.Success
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** The settings screen of a logged-in device: the analytics switch, a duration, and a password change against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var server: StandInServer

    @Before
    fun start() = runBlocking {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val config = context.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
        assertTrue(Credentials.of(context).configStore.client()!!.login("user", "secret") is Success)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun analyticsOptionsFollowTheirSwitchDurationsShowTheirValueAndThePasswordChanges() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav: NavController = host.navController
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(R.id.settingsFragment)
        step()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        val analytics = settings.findPreference<SwitchPreference>("analytics_enabled")!!
        val keepEvents = settings.findPreference<SwitchPreference>("analytics_keep_events")!!
        assertTrue(keepEvents.isEnabled)
        assertTrue(analytics.callChangeListener(false))
        assertFalse(keepEvents.isEnabled)
        assertTrue(analytics.callChangeListener("true"))
        assertTrue(keepEvents.isEnabled)

        val ping = settings.findPreference<DropDownPreference>("ping_period")!!
        assertTrue(ping.callChangeListener("3600"))
        assertEquals("Every 1 hour", ping.summary.toString())

        settings.findPreference<Preference>("user_password")!!.performClick()
        step()
        val dialog = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val root = dialog.dialog!!.window!!.decorView
        val views = ArrayList<android.view.View>()
        fun collect(view: android.view.View) {
            views.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val fields = views.filterIsInstance<TextInputLayout>()
        val go = views.filterIsInstance<Button>().first { it.text.toString() == activity.getString(R.string.settings_action_confirm) }
        fun confirm() = go.performClick()
        fields[0].editText!!.setText("wrong")
        fields[1].editText!!.setText("new")
        fields[2].editText!!.setText("new")
        confirm()
        val deadline = System.currentTimeMillis() + 20_000
        while (fields[0].error == null && System.currentTimeMillis() < deadline) { Thread.sleep(50); step() }
        assertEquals(activity.getString(R.string.reencrypt_password_error_invalid), fields[0].error.toString())

        fields[0].editText!!.setText("secret")
        confirm()
        while (dialog.dialog?.isShowing == true && System.currentTimeMillis() < deadline + 20_000) { Thread.sleep(50); step() }
        assertFalse(dialog.dialog?.isShowing == true)
        val client = Credentials.of(activity).configStore.client()!!
        runBlocking {
            assertTrue(client.login("user", "secret") is Failure)
            assertTrue(client.login("user", "new") is Success)
        }
    }
}
