/*
 * Robolectric tests that go from `MainActivity` through home, the dataset-definition list, form
 * and details, and the entry details, against a `StandInServer`. `start` bootstraps the device,
 * turns on ignoring of network restrictions, and logs in through the login screen until home is
 * shown. `at` counts a destination as reached only when its fragment is shown with its view, and
 * `binding` reads that view's data binding. `rows` forces a layout pass on a list so its rows can
 * be read. `backedUp` creates a definition and runs a real backup of a temporary folder through
 * the app's engine. The tests create, edit and delete definitions, follow home's links, and filter
 * and delete an entry.
 */
package stasis.client_android.activities.fragments.backup

import analytics.AnalyticsViewModel
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBaseBinding
import app.binding.DatasetDefinitionDetailsBaseBinding
import app.binding.DatasetDefinitionListBaseBinding
import app.binding.DatasetDefinitionFormBaseBinding
import app.binding.InputRowBinding
import app.binding.DatasetDefinitionDetailsItemBaseBinding
import app.binding.DatasetEntryDetailsBaseBinding
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Success
import app.nav.directions.DatasetEntryAdapter
import app.state.BackupState
import backup.Backups
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import filters.IncludeOperation
import filters.RuleRecord
import stasis.client_android.R
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stubs.server.StandInServer
import viewmodels.AppTrackers
import java.nio.file.Files
import java.time.Duration
import java.util.UUID

/** Home, dataset definitions and dataset entries, from MainActivity through their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DatasetScreensTest {
    private lateinit var server: StandInServer
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun start() {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val config = RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        // The bootstrap runs inside `runBlocking` here, so `start` itself returns `Unit`, as JUnit
        // requires.
        assertTrue(runBlocking { BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), config) } is Success)
        config.edit().putBoolean("restrictions_ignored", true).commit() // Robolectric's network is metered
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Logging in through the screen shows that home is reached the way a user reaches it.
        until { at(R.id.loginFragment) }
        activity.findViewById<TextInputLayout>(R.id.email_layout)!!.editText!!.setText("user")
        activity.findViewById<TextInputLayout>(R.id.password_layout)!!.editText!!.setText("secret")
        activity.findViewById<View>(R.id.confirm_button)!!.performClick()
        until { at(R.id.homeFragment) }
    }

    @After
    fun stop() = server.stop()

    private fun step() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            step()
        }
        // A timeout fails the test with "waited in vain".
        assertTrue("waited in vain", done())
    }

    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The destination is shown: its fragment is the current one and has its view. */
    private fun at(destination: Int): Boolean {
        val shown = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        // Matching the fragment's class against the destination's class name rules out the
        // previous screen's fragment while a navigation is still under way.
        return nav.currentDestination!!.id == destination && shown?.view != null &&
            shown.javaClass.name == (nav.currentDestination as FragmentNavigator.Destination).className
    }

    /**
     * The caller chooses `T`; a binding of another type fails with a `ClassCastException` where it
     * is used, and a view with no binding fails at `!!`.
     */
    private fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(screen().requireView())!!

    private fun open(destination: Int) {
        activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(destination, 0)
        until { at(destination) }
    }

    private fun rows(list: RecyclerView): List<DatasetDefinitionDetailsItemBaseBinding> {
        // Measuring with 0 (unspecified) and laying out at 1000×5000 px makes the `RecyclerView`
        // create its rows. Only rows that fit into that height are returned.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { DataBindingUtil.getBinding<DatasetDefinitionDetailsItemBaseBinding>(list.getChildAt(it))!! }
    }

    /**
     * In a retention row, the first field is the version count, the second is the policy, and the
     * nested input holds the number of days.
     */
    private fun retention(row: InputRowBinding, versions: String, policy: String, days: String) {
        row.firstLayout.editText!!.setText(versions)
        row.secondLayout.editText!!.setText(policy)
        row.inputHolder.inputLayout.editText!!.setText(days)
    }

    private fun confirm() {
        step()
        // The newest dialog of the current screen is taken as the confirmation.
        val dialog = screen().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        step()
    }

    @Test
    fun definitionsAreCreatedListedOldestFirstEditedAndDeleted() {
        open(R.id.datasetDefinitionListFragment)
        until { binding<DatasetDefinitionListBaseBinding>().emptyText.visibility == View.VISIBLE }

        for (name in listOf("docs", "photos", "music")) {
            binding<DatasetDefinitionListBaseBinding>().addButton.performClick()
            until { at(R.id.datasetDefinitionFormFragment) }
            val form = binding<DatasetDefinitionFormBaseBinding>()
            // The names are entered with surrounding spaces, yet the toasts and the list show them
            // trimmed.
            form.inputLayout.editText!!.setText(" $name ")
            retention(form.sectionOne, "3", "at-most", "7")
            // The second retention leaves the version count empty and uses "latest-only".
            retention(form.sectionTwo, "", "latest-only", "30")
            form.submitButton.performClick()
            until { at(R.id.datasetDefinitionListFragment) }
            assertEquals("Definition $name created", ShadowToast.getTextOfLatestToast())
        }
        until { rows(binding<DatasetDefinitionListBaseBinding>().itemList).size == 3 }
        val listed = rows(binding<DatasetDefinitionListBaseBinding>().itemList)
        // Rows are listed in creation order, so the first definition made is at the top.
        assertEquals(listOf("docs", "photos", "music"), listed.map { it.valueZero.text.toString() })
        // Only the first row has text in `valueSix`.
        assertEquals(listOf(true, false, false), listed.map { it.valueSix.text.isNotEmpty() })

        listed[1].container.performClick()
        // Waiting for the name checks that the details have loaded, not just that the fragment
        // exists.
        until { at(R.id.datasetDefinitionDetailsFragment) && binding<DatasetDefinitionDetailsBaseBinding>().accountName.text.isNotEmpty() }
        var details = binding<DatasetDefinitionDetailsBaseBinding>()
        assertEquals("photos", details.accountName.text.toString())
        assertEquals("", details.accountUser.text.toString())
        // The first retention's version count, 3, appears in `accountPackageCount`.
        assertTrue(details.accountPackageCount.text.toString(), details.accountPackageCount.text.contains("3"))

        details.accountName.performClick()
        // The form is considered loaded once its scroll container is visible, which means the
        // fields are filled with the stored values.
        until { at(R.id.datasetDefinitionFormFragment) && binding<DatasetDefinitionFormBaseBinding>().scrollContainer.visibility == View.VISIBLE }
        val form = binding<DatasetDefinitionFormBaseBinding>()
        assertEquals("photos", form.inputLayout.editText!!.text.toString())
        assertEquals("7", form.sectionOne.inputHolder.inputLayout.editText!!.text.toString())
        retention(form.sectionOne, "5", "at-most", "14")
        form.submitButton.performClick()
        until { at(R.id.datasetDefinitionDetailsFragment) && binding<DatasetDefinitionDetailsBaseBinding>().accountName.text.isNotEmpty() }
        details = binding<DatasetDefinitionDetailsBaseBinding>()
        // After the edit, the details show the new count 5 and 14 days.
        assertTrue(details.accountPackageCount.text.toString(), details.accountPackageCount.text.contains("5") && details.accountPackageCount.text.contains("14"))

        details.accountIcon.performClick()
        // Clicking the icon asks for confirmation, and `confirm` accepts it.
        confirm()
        assertEquals("Definition removed", ShadowToast.getTextOfLatestToast())
        until { at(R.id.datasetDefinitionListFragment) && rows(binding<DatasetDefinitionListBaseBinding>().itemList).size == 2 }
        // Deleting "photos" keeps the order of the rest.
        assertEquals(listOf("docs", "music"), rows(binding<DatasetDefinitionListBaseBinding>().itemList).map { it.valueZero.text.toString() })
    }

    @Suppress("UNCHECKED_CAST")
    private fun operations(): Map<UUID, BackupState> =
        AppTrackers.of(activity).operationManager.state.value as Map<UUID, BackupState>? ?: emptyMap()

    /** A definition made through the app's call, and a backup of a folder with the [files], run by the app's engine. */
    private fun backedUp(name: String, vararg files: String): UUID {
        val session = AnalyticsViewModel.of(activity).serverSession
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        // Unlike the other tests, the definition is created through the analytics view model's
        // session and not through the form.
        val definition = runBlocking { session.api.create(CreateDatasetDefinition(name, session.getDeviceId(), 1, retention, retention)).definition }
        val folder = Files.createTempDirectory(name)
        // Each file holds its own name as bytes; for example, "a.txt" holds the 5 bytes of
        // "a.txt".
        files.forEach { Files.write(folder.resolve(it), it.toByteArray()) }
        // One include rule with the pattern "**" under the folder covers every file in it.
        Backups.start(activity, definition, listOf(RuleRecord(1L, IncludeOperation, folder.toString(), "**", null)))
        // The operation's state carries the definition's id, and `completed` is set once the
        // backup is done.
        until { operations().values.any { it.id == definition && it.completed != null } }
        return definition
    }

    @Test
    fun homeShowsTheLatestEntryAndOperationsAndOpensThem() {
        // Waits until the details have loaded before reading the status.
        until { binding<HomeBaseBinding>().detailsProgress.visibility == View.GONE }
        assertEquals(activity.getString(R.string.home_no_entries), binding<HomeBaseBinding>().detailsStatus.text.toString())
        backedUp("docs", "a.txt")
        val photos = backedUp("photos", "b.jpg", "c.jpg")
        open(R.id.datasetDefinitionListFragment)
        // Leaving home and coming back makes it load the two new backups.
        open(R.id.homeFragment)
        until { binding<HomeBaseBinding>().detailsProgress.visibility == View.GONE && binding<HomeBaseBinding>().secondLabel.visibility == View.VISIBLE }
        val home = binding<HomeBaseBinding>()
        val latest = runBlocking { AnalyticsViewModel.of(activity).serverSession.api.latestEntry(photos, null)!! }
        // Home shows the latest entry of the most recent backup, "photos", by its id.
        assertEquals(latest.id.toString(), home.titleView.text.toString())
        assertEquals(View.GONE, home.thirdLabel.visibility)

        home.statusLayout.performClick()
        until { at(R.id.datasetEntryDetailsFragment) }
        // Clicking the status opens that entry's details with its id as the argument.
        assertEquals(latest.id, screen().requireArguments().getSerializable("entry"))
        activity.onBackPressedDispatcher.onBackPressed()
        until { at(R.id.homeFragment) && binding<HomeBaseBinding>().firstLabel.visibility == View.VISIBLE }
        binding<HomeBaseBinding>().firstLabel.performClick()
        until { at(R.id.operationDetailsFragment) }
        // The first label opens the details of the operation that backed up "photos".
        assertEquals(operations().values.single { it.id == photos }.operation, screen().requireArguments().getSerializable("operation"))
    }

    @Test
    fun anEntryShowsItsFilesFiltersThemAndIsDeleted() {
        backedUp("docs", "notes.txt", "photo.jpg")
        open(R.id.datasetDefinitionListFragment)
        until { rows(binding<DatasetDefinitionListBaseBinding>().itemList).size == 1 }
        rows(binding<DatasetDefinitionListBaseBinding>().itemList)[0].container.performClick()
        until { at(R.id.datasetDefinitionDetailsFragment) && rows(binding<DatasetDefinitionDetailsBaseBinding>().appsRecycler).size == 1 }
        // The row's `valueOne` holds the entry's id.
        val entry = rows(binding<DatasetDefinitionDetailsBaseBinding>().appsRecycler)[0].valueOne.text.toString()
        rows(binding<DatasetDefinitionDetailsBaseBinding>().appsRecycler)[0].container.performClick()
        until { at(R.id.datasetEntryDetailsFragment) && binding<DatasetEntryDetailsBaseBinding>().itemList.adapter != null }
        val details = binding<DatasetEntryDetailsBaseBinding>()
        // The title contains the part of the id before its first dash.
        assertTrue(details.titleText.text.toString(), details.titleText.text.contains(entry.substringBefore('-')))
        assertTrue(details.emptyText.text.toString(), details.emptyText.text.startsWith("2 files"))
        val files = details.itemList.adapter as DatasetEntryAdapter
        assertTrue(files.currentList.map { it.fileName.toString() }.containsAll(listOf("notes.txt", "photo.jpg")))

        details.fabAction.performClick()
        step()
        val filter = ShadowDialog.getLatestDialog() as AlertDialog
        // " PHOTO " matches only "photo.jpg", so the filter ignores surrounding spaces and case.
        editTexts(filter.window!!.decorView).single().setText(" PHOTO ")
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { files.currentList.size == 1 }
        assertEquals("photo.jpg", files.currentList.single().fileName.toString())

        activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_remove_entry, 0)
        confirm()
        // After deletion the definition has no entries left, and its details show the empty view.
        until { at(R.id.datasetDefinitionDetailsFragment) && binding<DatasetDefinitionDetailsBaseBinding>().noItems.visibility == View.VISIBLE }
        assertEquals(0, rows(binding<DatasetDefinitionDetailsBaseBinding>().appsRecycler).size)
    }

    /**
     * `EditText` is matched first; other views that are not groups add nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
