// Waits in build-tools/pending-tests until the login screen joins the build: LoginFragment with LoginClickListener (its
// time-picker mode's RecoverFragment, TimePickerListener, ClockFormat), ApiResultCallback (its definition kinds), ArgumentTypeCheck
// (its other argument sets), ActionClickListener, HomeFragment and Credentials (InternalUtils); then it moves to
// src/test/java/stasis/client_android/. It passed with stand-ins for those.
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stubs.server.StandInServer

/** The login screen of a bootstrapped device, through MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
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

    @Test
    fun emptyFieldsAndAWrongPasswordAreShownThenTheRightOneLogsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav: NavController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        fun view(id: Int): View = activity.findViewById<View>(id)!!
        fun until(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                step()
            }
        }
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        val username = view(R.id.email_layout) as TextInputLayout
        val password = view(R.id.password_layout) as TextInputLayout
        val login = view(R.id.confirm_button) as Button
        assertEquals("user", username.editText!!.text.toString())

        username.editText!!.setText(" ")
        login.performClick()
        step()
        assertNotNull(username.error)
        assertNotNull(password.error)

        username.editText!!.setText(" user ")
        password.editText!!.setText("wrong")
        (view(R.id.remember_check_box) as CheckBox).isChecked = false
        login.performClick()
        step()
        assertNull(username.error)
        until { login.visibility == View.VISIBLE }
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)

        password.editText!!.setText("secret")
        login.performClick()
        until { nav.currentDestination!!.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        val config = activity.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        assertNull(config.getString("general_saved_username", null))
    }
}
