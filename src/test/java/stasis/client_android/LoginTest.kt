/*
 * Robolectric tests of the login screen of a device that has already been bootstrapped. Before
 * each test, `start` registers a user on a fresh `StandInServer` and runs the app's own bootstrap
 * call, which writes the `Credentials.CONFIG` preferences. Only then does it build `MainActivity`,
 * which must open on the login destination. The helpers reach views and dialogs on the main
 * thread: `step` drains the paused main looper, and `until` keeps draining it while server replies
 * arrive from other threads. Each test drives one flow and then checks the server and the stored
 * secret through `client()`: logging in, changing the password, and re-encrypting the secret from
 * the "more options" dialog.
 */
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Failure
import app.cache.Success
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stubs.server.StandInServer

/** A bootstrapped device opens on the login screen: log in, and from "more options" change the password or re-encrypt the secret. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Each test starts its own server in `start` and stops it in `stop`, so users, devices and
     * passwords never carry over between tests.
     */
    private lateinit var server: StandInServer
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun start() = runBlocking {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val config = RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        // The username and password here are the same ones just registered with `addUser`, so the
        // bootstrap and the later logins all use one account.
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        // The bootstrap has to finish before the activity is built, because the activity picks its
        // start destination from these preferences. Asserting `Success` here stops a failed
        // bootstrap during setup, instead of letting it show up later as an unexpected screen.
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = host().navController
        // With a configuration stored, the activity starts on the login screen rather than on the
        // bootstrap intro that `MainActivityTest` expects on an empty device.
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @After
    fun stop() = server.stop()

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * This is the fragment of the destination that is shown now; `!!` fails when no destination
     * fragment has been set as primary yet.
     */
    private fun screen(): Fragment = host().childFragmentManager.primaryNavigationFragment!!
    private fun <T : View> find(id: Int): T = activity.findViewById<T>(id)!!
    /**
     * Runs every task already queued on the paused main looper; work posted later from other
     * threads needs another call.
     */
    private fun step() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Polls every 50 ms, draining the looper each time, for at most 60 seconds. It never fails by
     * itself, so a timeout surfaces in the assertion that follows the call.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); step() }
    }
    /**
     * Flattens the view tree depth-first with each parent before its children. For example, a
     * layout holding two text views gives [layout, first, second].
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
    /**
     * `single()` throws when the fragment has no dialog or more than one, so an extra dialog left
     * open fails the test.
     */
    private fun dialogOf(fragment: Fragment): DialogFragment = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    /**
     * Exactly one `TextView` (buttons included) must show the given string. A `Button` is clicked
     * directly; any other label clicks its parent instead, which is the view that carries the
     * click listener in rows made of a label inside a container.
     */
    private fun click(root: View, text: Int) =
        views(root).filterIsInstance<TextView>().single { it.text.toString() == activity.getString(text) }.let { (if (it is Button) it else it.parent as View).performClick() }
    /**
     * `!!` holds because `start` has stored a configuration through the bootstrap.
     */
    private fun client() = Credentials.of(activity).configStore.client()!!

    private fun moreOptions(): DialogFragment {
        // Clicking the message view on the login screen opens the options dialog as a child of the
        // login fragment.
        find<View>(R.id.message_view).performClick()
        step()
        return dialogOf(screen())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreShownThenTheRightOneLogsIn() {
        val username = find<TextInputLayout>(R.id.email_layout)
        val password = find<TextInputLayout>(R.id.password_layout)
        val login = find<Button>(R.id.confirm_button)
        // The username field starts out filled with the bootstrapped user.
        assertEquals("user", username.editText!!.text.toString())

        // A blank username and an empty password give both layouts an error after one looper pass,
        // with no wait for the server.
        username.editText!!.setText(" ")
        login.performClick()
        step()
        assertNotNull(username.error)
        assertNotNull(password.error)

        // Surrounding spaces do not count as a username error, and the login goes on to the
        // server, where only the password is wrong. Unchecking "remember" is what the last
        // assertion of the test relies on.
        username.editText!!.setText(" user ")
        password.editText!!.setText("wrong")
        find<CheckBox>(R.id.remember_check_box).isChecked = false
        login.performClick()
        step()
        assertNull(username.error)
        // The test takes the button's return to visible as the end of the login request.
        until { login.visibility == View.VISIBLE }
        val failed = dialogOf(screen()) as InformationDialogFragment
        val cause = activity.getString(R.string.login_failed_invalid_credentials)
        // The dialog message is `login_failed_message` formatted with the invalid-credentials
        // cause.
        assertEquals(activity.getString(R.string.login_failed_message, cause), failed.requireArguments().getString("message"))
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)

        password.editText!!.setText("secret")
        login.performClick()
        until { nav.currentDestination!!.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(activity.getString(R.string.login_succeeded), ShadowToast.getTextOfLatestToast())
        // With "remember" unchecked, a successful login leaves `general_saved_username` unset.
        assertNull(activity.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE).getString("general_saved_username", null))
    }

    @Test
    fun thePasswordIsChangedOnTheServerAndForTheSecret() {
        click(moreOptions().requireView(), R.string.login_more_options_change_password)
        step()
        assertEquals(R.id.passwordChangeFragment, nav.currentDestination!!.id)
        // The destructuring takes the first three input layouts in view order: username, current
        // password and new password.
        val (username, current, new) = views(screen().requireView()).filterIsInstance<TextInputLayout>()
        assertEquals("user", username.editText!!.text.toString())
        current.editText!!.setText("wrong")
        new.editText!!.setText("changed")
        click(screen().requireView(), R.string.password_change_confirm)
        // Waits for any child fragment of the screen to appear, which here is the failure dialog.
        until { screen().childFragmentManager.fragments.isNotEmpty() }
        val cause = activity.getString(R.string.login_failed_invalid_credentials)
        assertEquals(activity.getString(R.string.password_update_failed, cause), dialogOf(screen()).requireArguments().getString("message"))

        current.editText!!.setText("secret")
        // An empty new password is rejected on the field itself, after one looper pass and with no
        // server round trip.
        new.editText!!.setText("")
        click(screen().requireView(), R.string.password_change_confirm)
        step()
        assertNotNull(new.error)

        new.editText!!.setText("changed")
        click(screen().requireView(), R.string.password_change_confirm)
        // A successful change leads back to the login screen.
        until { nav.currentDestination!!.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertEquals(activity.getString(R.string.password_update_succeeded), ShadowToast.getTextOfLatestToast())
        runBlocking {
            // Both checks are needed: the device secret now opens with the new password, and the
            // server accepts that password for login.
            assertTrue(client().deviceKey("changed") is Success)
            assertTrue(client().login("user", "changed") is Success)
        }
    }

    @Test
    fun theOldPasswordIsCheckedThenTheSecretIsEncryptedWithTheCurrentOne() {
        // The re-encrypt dialog is a child of the options dialog rather than of the login screen,
        // so `options` is kept to look it up.
        val options = moreOptions()
        click(options.requireView(), R.string.login_more_options_reencrypt_secret)
        step()
        val reEncrypt = dialogOf(options)
        val root = reEncrypt.dialog!!.window!!.decorView
        // The fields, in view order, are the current password, its repeat, and the old password.
        val (current, verify, old) = views(root).filterIsInstance<TextInputLayout>()
        current.editText!!.setText("changed")
        verify.editText!!.setText("changed")
        old.editText!!.setText("wrong")
        click(root, R.string.login_reencrypt_confirm)
        // A wrong old password shows an error on the old-password field only after the app has
        // tried to decrypt the secret with it, hence the wait.
        until { old.error != null }
        assertEquals(activity.getString(R.string.reencrypt_password_error_invalid), old.error.toString())

        old.editText!!.setText("secret")
        click(root, R.string.login_reencrypt_confirm)
        // A `null` dialog counts as closed as well.
        until { reEncrypt.dialog?.isShowing != true }
        assertFalse(reEncrypt.dialog?.isShowing == true)
        assertEquals(activity.getString(R.string.login_operation_succeeded), ShadowToast.getTextOfLatestToast())
        runBlocking {
            // After re-encryption the secret opens only with the current password "changed" and no
            // longer with "secret".
            assertTrue(client().deviceKey("secret") is Failure)
            assertTrue(client().deviceKey("changed") is Success)
        }
    }
}
