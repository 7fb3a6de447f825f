/*
 * Walks the real MainActivity under Robolectric from a fresh install to the home screen, checking
 * the navigation destination after every action. Local helpers find the current NavController and
 * run pending main-looper work after each typed text or click. They also wait for destinations
 * that are reached only after calls to the server started in start(). After the bootstrap the
 * activity is destroyed and built again, and because the helpers read activity, they pick up the
 * new one.
 */
package stasis.client_android

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stasis.client_android.activities.MainActivity
import stubs.server.StandInServer

/**
 * The app's start: on a new device the bootstrap wizard through MainActivity's screens (each step checked) bootstraps
 * the device against the stand-in server; the app started again comes up on the login screen and a login reaches home.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // A fresh server for each test, holding the user that both the wizard and the login use.
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun bootstrapThenRestartOnLoginThenHome() {
        var started = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = started.get()
        // Looked up on each call because activity is reassigned after the restart.
        fun nav(): NavController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Idling the main looper runs posted work such as navigation, which Robolectric otherwise
        // holds back.
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        fun view(id: Int): View = activity.findViewById<View>(id)!!
        fun type(field: Int, text: String) = (view(field) as EditText).setText(text).also { step() }
        fun click(button: Int) = (view(button) as Button).performClick().also { step() }
        // Polls for up to 20 seconds, idling the looper between sleeps so that results posted from
        // background work are handled, then asserts so that a timeout fails the test.
        fun waitFor(destination: Int) {
            val deadline = System.currentTimeMillis() + 20_000
            while (nav().currentDestination!!.id != destination && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                step()
            }
            assertEquals(destination, nav().currentDestination!!.id)
        }

        assertEquals(R.id.bootstrapIntroFragment, nav().currentDestination!!.id)
        click(R.id.button)
        assertEquals(R.id.bootstrapProvideServerFragment, nav().currentDestination!!.id)
        // Submitting an empty address sets an error and stays on the screen; the address is then
        // typed with surrounding spaces, which must still be accepted.
        click(R.id.input_primary_button)
        assertNotNull((view(R.id.input_layout) as TextInputLayout).error)
        type(R.id.input_field, " ${server.address()} ")
        click(R.id.input_primary_button)

        assertEquals(R.id.bootstrapProvideUsernameFragment, nav().currentDestination!!.id)
        type(R.id.actions_input_field, "user")
        click(R.id.actions_primary_button)

        assertEquals(R.id.bootstrapProvidePasswordFragment, nav().currentDestination!!.id)
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bb, "secret")
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bf, "other")
        // A mismatched confirmation keeps the wizard on the password screen with an error; a
        // matching one advances.
        click(R.id.bootstrap_provide_password_first_button)
        assertEquals(R.id.bootstrapProvidePasswordFragment, nav().currentDestination!!.id)
        assertNotNull((view(R.id.bootstrap_provide_password_output_layout) as TextInputLayout).error)
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bf, "secret")
        click(R.id.bootstrap_provide_password_first_button)

        assertEquals(R.id.bootstrapProvideSecretFragment, nav().currentDestination!!.id)
        click(R.id.first_button)

        assertEquals(R.id.bootstrapProvideCodeFragment, nav().currentDestination!!.id)
        // The device code comes from the server for this user; submitting it starts the bootstrap,
        // which ends on the login screen.
        type(R.id.bootstrap_provide_code_text_input_edit_text, server.addDevice("user", "phone"))
        click(R.id.bootstrap_provide_code_first_button)
        waitFor(R.id.loginFragment)
        // The bootstrap must leave the encrypted device secret and the username in the config
        // preferences, which the restart below relies on.
        val config = activity.getSharedPreferences("stasis.client_android.persistence.config", Context.MODE_PRIVATE)
        assertTrue(config.contains("secrets_encrypted_device_secret"))
        assertEquals("user", config.getString("general_saved_username", null))

        // The app started again: the stored configuration leads to the login screen, and a login to home.
        started.pause().stop().destroy()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = started.get()
        step()
        assertEquals(R.id.loginFragment, nav().currentDestination!!.id)
        // The saved username is filled in, so only the password is typed.
        assertEquals("user", (view(R.id.login_login_text_input_edit_text_219) as EditText).text.toString())
        type(R.id.login_login_text_input_edit_text_22e, "secret")
        click(R.id.confirm_button)
        waitFor(R.id.homeFragment)
    }
}
