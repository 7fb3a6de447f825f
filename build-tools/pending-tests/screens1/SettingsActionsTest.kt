// Waits in build-tools/pending-tests until the settings screen joins the build (see SettingsScreenTest); then it moves to
// src/test/java/stasis/client_android/. It passed with stand-ins for those.
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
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

/** Settings actions of a logged-in device: salt update (after its confirmation), push of the secret, device commands. */
@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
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

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun saltUpdatePushAndCommands() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        fun until(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); step() }
        }
        host.navController.navigate(R.id.settingsFragment)
        step()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val config = activity.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val salt = config.getString("server_api_user_salt", null)

        settings.findPreference<Preference>("user_salt")!!.performClick()
        step()
        val confirmation = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (confirmation.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        step()
        until { settings.childFragmentManager.fragments.any { it.javaClass.simpleName == "SettingsActionDialogFragment" } }
        val saltDialog = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.javaClass.simpleName == "SettingsActionDialogFragment" }
        var all = views(saltDialog.dialog!!.window!!.decorView)
        all.filterIsInstance<TextInputLayout>()[0].editText!!.setText("secret")
        all.filterIsInstance<Button>().single { it.text.toString() == activity.getString(R.string.settings_action_confirm) }.performClick()
        until { saltDialog.dialog?.isShowing != true }
        assertNotEquals(salt, config.getString("server_api_user_salt", null))
        runBlocking { assertTrue(Credentials.of(activity).configStore.client()!!.login("user", "secret") is Success) }

        settings.findPreference<Preference>("secret_push")!!.performClick()
        step()
        val push = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        all = views(push.dialog!!.window!!.decorView)
        all.filterIsInstance<TextInputLayout>()[0].editText!!.setText("secret")
        all.filterIsInstance<TextInputLayout>()[1].editText!!.setText("remote")
        all.filterIsInstance<Button>().single { it.text.toString() == activity.getString(R.string.settings_action_confirm) }.performClick()
        until { push.dialog?.isShowing != true }
        runBlocking { assertTrue((Credentials.of(activity).configStore.client()!!.session.getAll() as Success).value) }

        settings.findPreference<Preference>("device_commands")!!.performClick()
        step()
        val commands = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val empty = activity.getString(R.string.settings_list_empty)
        fun shown() = views(commands.dialog!!.window!!.decorView).filterIsInstance<TextView>().any { it.text.toString() == empty }
        until { shown() }
        assertTrue(shown())
    }
}
