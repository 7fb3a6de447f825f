/*
 * Robolectric tests of the settings screen of a device that is bootstrapped and logged in. `start`
 * registers a user on a `StandInServer`, bootstraps the device and logs in through the device
 * client, stores an analytics transmission delay, and then builds `MainActivity` and opens the
 * settings from the drawer. `open` clicks a preference, optionally accepts a confirmation, and
 * returns the one new dialog that is showing. `closes` waits for a dialog to go away, and the
 * dialog extension helpers fill fields and press buttons by their labels. One test covers the
 * switches, the ping period, the password change and the analytics events; the other covers the
 * salt, the secret's export, push, import and pull, and the device commands.
 */
package stasis.client_android

import android.content.ClipboardManager
import java.util.Base64
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Failure
import app.cache.Success
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** The settings screen of a logged-in device (opened from the drawer), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var server: StandInServer
    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var settings: SettingsFragment

    @Before
    fun start() = runBlocking<Unit> {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val config = context.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
        // Logs in through the device client before the activity exists, so the test never passes
        // through the login screen.
        assertTrue(Credentials.of(context).configStore.client()!!.login("user", "secret") is Success)
        // `commit()` writes the value synchronously, so it is in place before the activity reads
        // its preferences.
        config.edit().putString("analytics_transmission_delay", "86400").commit()

        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Selects the settings item of the drawer menu; the `step` that follows lets the
        // navigation complete before the fragment is read.
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.settingsFragment, 0)
        step()
        settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @After
    fun stop() = server.stop()

    private fun step() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(done: () -> Boolean) {
        // This file waits at most 20 seconds and does not assert on a timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); step() }
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * The input layouts come in view order, so the tests address them by index.
     */
    private fun DialogFragment.fields() = views(dialog!!.window!!.decorView).filterIsInstance<TextInputLayout>()

    /**
     * All texts in the dialog are joined with newlines; the result is searched by the assertions
     * and also serves as their failure message.
     */
    private fun DialogFragment.text() = views(dialog!!.window!!.decorView).filterIsInstance<TextView>().joinToString("\n") { it.text }

    private fun DialogFragment.click(text: Int) =
        views(dialog!!.window!!.decorView).filterIsInstance<Button>().single { it.text.toString() == main.getString(text) }.performClick()

    /** Clicks the setting and gives the dialog it opens (after a confirmation, when it asks for one). */
    private fun open(key: String, confirmed: Boolean = false): DialogFragment {
        // Dialogs that were already there are recorded first, so only the dialog this click opens
        // is considered.
        val before = dialogs()
        settings.findPreference<Preference>(key)!!.performClick()
        step()
        if (confirmed) {
            ((dialogs() - before).single().dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            step()
        }
        until { (dialogs() - before).any { it.dialog?.isShowing == true } }
        // Exactly one of the new dialogs must be showing; the confirmation dialog has to be gone
        // by this point.
        return (dialogs() - before).single { it.dialog?.isShowing == true }
    }

    /**
     * Dialogs can be attached to the settings fragment or to the navigation host, so both fragment
     * managers are searched.
     */
    private fun dialogs() = (settings.childFragmentManager.fragments + host.childFragmentManager.fragments).filterIsInstance<DialogFragment>().toSet()

    private fun closes(dialog: DialogFragment) {
        until { dialog.dialog?.isShowing != true }
        assertFalse(dialog.dialog?.isShowing == true)
    }

    @Test
    fun switchesDurationsPasswordAndAnalytics() {
        val analytics = settings.findPreference<SwitchPreference>("analytics_enabled")!!
        val keepEvents = settings.findPreference<SwitchPreference>("analytics_keep_events")!!
        // The keep-events switch is enabled while analytics is on.
        assertTrue(keepEvents.isEnabled)
        analytics.performClick()
        // Turning analytics off also disables keep-events, and the change is confirmed with a
        // toast.
        assertFalse(analytics.isChecked || keepEvents.isEnabled)
        assertEquals(main.getString(R.string.toast_settings_changed), ShadowToast.getTextOfLatestToast())
        analytics.performClick()
        assertTrue(analytics.isChecked && keepEvents.isEnabled)

        val ping = settings.findPreference<DropDownPreference>("ping_period")!!
        // The listener accepts "3600", and the summary shows it as "Every 1 hour", so the value is
        // read as seconds.
        assertTrue(ping.callChangeListener("3600"))
        assertEquals("Every 1 hour", ping.summary.toString())

        val password = open("user_password")
        val fields = password.fields()
        // The first field is checked against the current password; the second and third hold the
        // new password and its repeat.
        fields[0].editText!!.setText("wrong")
        fields[1].editText!!.setText("new")
        fields[2].editText!!.setText("new")
        password.click(R.string.settings_action_confirm)
        // The error appears only after the check completes, hence the wait instead of a single
        // `step`.
        until { fields[0].error != null }
        assertEquals(main.getString(R.string.reencrypt_password_error_invalid), fields[0].error.toString())
        fields[0].editText!!.setText("secret")
        password.click(R.string.settings_action_confirm)
        closes(password)
        val client = Credentials.of(main).configStore.client()!!
        runBlocking {
            // The change reached the server: the old password is refused and the new one is
            // accepted.
            assertTrue(client.login("user", "secret") is Failure)
            assertTrue(client.login("user", "new") is Success)
        }

        val recorded = open("analytics_show")
        // The recorded events shown in the dialog include the password change just made.
        assertTrue(recorded.text(), recorded.text().contains("update_user_password"))
        views(recorded.dialog!!.window!!.decorView).single { it.id == R.id.dialog_analytics_add_button }.performClick()
        // After the add button is clicked, entries reach the server, and they include the same
        // event.
        until { server.analyticsEntries().isNotEmpty() }
        assertTrue(server.analyticsEntries().toString().contains("update_user_password"))
    }

    @Test
    fun deviceSecretSaltAndCommands() {
        val config = main.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        // The cast throws when the secret cannot be opened with "secret", so every call also
        // checks that password.
        fun secret() = runBlocking { (Credentials.of(main).configStore.client()!!.deviceKey("secret") as Success).value.secret }
        // Fills the first fields in order, so fields beyond the given texts keep whatever they
        // already hold. It then presses the button and waits for the dialog to close.
        fun run(dialog: DialogFragment, confirm: Int, vararg texts: String) {
            texts.forEachIndexed { i, text -> dialog.fields()[i].editText!!.setText(text) }
            dialog.click(confirm)
            closes(dialog)
        }
        val original = secret()

        val salt = config.getString("server_api_user_salt", null)
        // Updating the salt asks for confirmation and then for the password.
        run(open("user_salt", confirmed = true), R.string.settings_action_confirm, "secret")
        // The stored salt changes, yet login with the same password still works and the device
        // secret is unchanged.
        assertNotEquals(salt, config.getString("server_api_user_salt", null))
        runBlocking { assertTrue(Credentials.of(main).configStore.client()!!.login("user", "secret") is Success) }
        assertEquals(original, secret())

        run(open("secret_export", confirmed = true), R.string.settings_export_secret_confirm, "secret")
        val exported = main.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds the secret in URL-safe Base64, and decoding it gives back the
        // original bytes.
        assertEquals(original, Base64.getUrlDecoder().decode(exported).toByteString())
        until { server.analyticsEntries().toString().contains("update_user_salt") }
        assertTrue(server.analyticsEntries().toString().contains("update_user_salt"))

        // Pushing needs the local password and a second password ("remote"); pulling later needs
        // the same pair.
        run(open("secret_push"), R.string.settings_action_confirm, "secret", "remote")

        val import = open("secret_import", confirmed = true)
        import.fields()[1].editText!!.setText("secret")
        import.click(R.string.settings_import_secret_confirm)
        // The empty-secret error is set by the click itself, and the dialog stays open.
        assertEquals(main.getString(R.string.settings_import_secret_empty), import.fields()[0].error.toString())
        val other = "another-device-secret".encodeUtf8()
        // Only the first field is filled here, so the second field still holds "secret" from the
        // failed attempt.
        run(import, R.string.settings_import_secret_confirm, Base64.getUrlEncoder().encodeToString(other.toByteArray()))
        // The imported bytes replace the device secret, which still opens with "secret".
        assertEquals(other, secret())

        run(open("secret_pull"), R.string.settings_action_confirm, "secret", "remote")
        // Pulling with "remote" restores the secret pushed earlier.
        assertEquals(original, secret())

        server.addLogoutCommand("user", "first")
        server.addLogoutCommand("user", "second")
        val commands = open("device_commands")
        // The list loads from the server, so the test waits for the second command to appear.
        until { commands.text().contains("#2") }
        // Commands are numbered in the order they were added. The first line has to carry a
        // parenthesised part after its text before the second line follows.
        assertTrue(commands.text(), Regex("#1: Log out: first \\(.+\\)\n#2: Log out: second").containsMatchIn(commands.text()))
    }
}
