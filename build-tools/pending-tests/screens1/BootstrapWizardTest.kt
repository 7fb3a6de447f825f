// Waits in build-tools/pending-tests until the bootstrap screens join the build: ActionClickListener (its other cases' screens),
// FieldTextWatcher (SearchFragment, RecoverLoadAction; the bootstrap bindings under the mapper's names InputDialogBinding,
// InputActionsDialogBinding, TableFormExtendedBinding), LoginFragment and Credentials (InternalUtils); then it moves to
// src/test/java/stasis/client_android/. It passed with stand-ins for those.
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

/** The bootstrap wizard through MainActivity's screens, ending in the bootstrap call against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BootstrapWizardTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun wizardChecksEachStepAndBootstrapsTheDevice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav: NavController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        fun step() = shadowOf(Looper.getMainLooper()).idle()
        fun view(id: Int): View = activity.findViewById<View>(id)!!
        fun type(field: Int, text: String) = (view(field) as EditText).setText(text).also { step() }
        fun click(button: Int) = (view(button) as Button).performClick().also { step() }

        assertEquals(R.id.bootstrapIntroFragment, nav.currentDestination!!.id)
        click(R.id.button)
        assertEquals(R.id.bootstrapProvideServerFragment, nav.currentDestination!!.id)
        click(R.id.input_primary_button)
        assertNotNull((view(R.id.input_layout) as TextInputLayout).error)
        type(R.id.input_field, " ${server.address()} ")
        click(R.id.input_primary_button)

        assertEquals(R.id.bootstrapProvideUsernameFragment, nav.currentDestination!!.id)
        type(R.id.actions_input_field, "user")
        click(R.id.actions_primary_button)

        assertEquals(R.id.bootstrapProvidePasswordFragment, nav.currentDestination!!.id)
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bb, "secret")
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bf, "other")
        click(R.id.bootstrap_provide_password_first_button)
        assertEquals(R.id.bootstrapProvidePasswordFragment, nav.currentDestination!!.id)
        assertNotNull((view(R.id.bootstrap_provide_password_output_layout) as TextInputLayout).error)
        type(R.id.bootstrap_provide_password_bootstrap_provide_password_text_input_edit_text_bf, "secret")
        click(R.id.bootstrap_provide_password_first_button)

        assertEquals(R.id.bootstrapProvideSecretFragment, nav.currentDestination!!.id)
        click(R.id.second_toggle)

        assertEquals(R.id.bootstrapProvideCodeFragment, nav.currentDestination!!.id)
        type(R.id.bootstrap_provide_code_text_input_edit_text, server.addDevice("user", "phone"))
        click(R.id.bootstrap_provide_code_first_button)
        val deadline = System.currentTimeMillis() + 20_000
        while (nav.currentDestination!!.id != R.id.loginFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            step()
        }
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        val config = activity.getSharedPreferences("stasis.client_android.persistence.config", Context.MODE_PRIVATE)
        assertTrue(config.contains("secrets_encrypted_device_secret"))
        assertEquals("user", config.getString("general_saved_username", null))
    }
}
