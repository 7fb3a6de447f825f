// Waits in build-tools/pending-tests until the re-encrypt path joins the build: the login screen (see LoginScreenTest),
// ActionDispatcher (case 7: its dialog as fragments.login.MoreOptionsDialogFragment, the row as the LinearLayout it is given),
// ReEncryptCallback (its dialog as fragments.login.MoreOptionsReEncryptDialogFragment), DialogClickListener and ActionClickListener;
// then it moves to src/test/java/stasis/client_android/. It passed with stand-ins for those.
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** Login screen, more options, re-encrypt: the old password must open the device secret, which the current one then protects. */
@RunWith(RobolectricTestRunner::class)
class ReEncryptDialogTest {
    private lateinit var server: StandInServer

    @Before
    fun start() = runBlocking {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val config = RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) is Success)
    }

    @After
    fun stop() = server.stop()

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun dialogOf(fragment: Fragment): DialogFragment = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

    @Test
    fun theOldPasswordIsCheckedThenTheSecretIsEncryptedWithTheCurrentOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val login = host.childFragmentManager.primaryNavigationFragment!!

        activity.findViewById<View>(R.id.message_view)!!.performClick()
        step()
        val options = dialogOf(login)
        val row = views(options.requireView()).filterIsInstance<TextView>()
            .single { it.text.toString() == activity.getString(R.string.login_more_options_reencrypt_secret) }
        (row.parent as View).performClick()
        step()

        val reEncrypt = dialogOf(options)
        val all = views(reEncrypt.dialog!!.window!!.decorView)
        val (current, verify, old) = all.filterIsInstance<TextInputLayout>()
        val confirm = all.filterIsInstance<Button>().single { it.text.toString() == activity.getString(R.string.login_reencrypt_confirm) }
        current.editText!!.setText("changed")
        verify.editText!!.setText("changed")
        old.editText!!.setText("wrong")
        confirm.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (old.error == null && System.currentTimeMillis() < deadline) { Thread.sleep(50); step() }
        assertEquals(activity.getString(R.string.reencrypt_password_error_invalid), old.error.toString())

        old.editText!!.setText("secret")
        confirm.performClick()
        while (reEncrypt.dialog?.isShowing == true && System.currentTimeMillis() < deadline + 20_000) { Thread.sleep(50); step() }
        assertFalse(reEncrypt.dialog?.isShowing == true)
        val client = Credentials.of(activity).configStore.client()!!
        runBlocking {
            assertTrue(client.deviceKey("secret") is Failure)
            assertTrue(client.deviceKey("changed") is Success)
        }
    }
}
