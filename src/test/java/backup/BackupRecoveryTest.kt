/*
 * Drives MainActivity under Robolectric against a StandInServer started for each test. Setup
 * bootstraps and logs in a device, grants storage and notification access, starts the activity and
 * writes three files into a temporary source directory. Helpers open screens from the navigation
 * drawer, lay out lists to reach their rows, read operation states after idling the main looper,
 * and poll with waitFor. The tests back up through the definitions screen, stop and resume a
 * backup held up by a named pipe, and recover an earlier and then the latest entry into temporary
 * directories.
 */
package backup

import analytics.AnalyticsViewModel
import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.DatasetDefinitionDetailsItemBaseBinding
import app.binding.OperationItemBaseBinding
import app.binding.OperationDetailsBaseBinding
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.rules.RulesStore
import app.state.BackupState
import app.sync3.DatasetMetadata
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.android.material.timepicker.MaterialTimePicker
import credentials.Credentials
import filters.ExcludeOperation
import filters.IncludeOperation
import filters.RuleRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stasis.client_android.R
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment
import stasis.client_android.activities.fragments.operations.OperationsFragment
import stasis.client_android.activities.fragments.recover.RecoverFragment
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stubs.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.concurrent.thread
import java.time.Duration
import java.util.UUID

/** Backups, operations and recoveries from the app's screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackupRecoveryTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so every test gets its own server; stop() ends it
     * after each test.
     */
    private val server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
    private lateinit var activity: MainActivity
    private lateinit var model: AnalyticsViewModel
    private lateinit var source: Path

    @Before
    fun start() = runBlocking<Unit> {
        server.addUser("user", "secret")
        val preferences = application.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val args = BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", null, false, false)
        // getOrThrow makes a failed bootstrap fail the setup at once.
        BootstrapProvideCodeFragment.bootstrap(args, server.addDevice("user", "phone"), preferences).getOrThrow()
        preferences.edit().putBoolean("restrictions_ignored", true).commit() // Robolectric's network is metered
        // Logs in through the stored client, so the app holds tokens before the activity starts.
        Credentials.of(application).configStore.client()!!.login("user", "secret").getOrThrow()
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS)
        // An external storage directory plus the allowed app op let the app see storage access as
        // granted.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(application.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), application.packageName, AppOpsManager.MODE_ALLOWED)
        // Each test has an application of its own; the factory of AndroidViewModels keeps the first one it is given.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taken after the activity is set up; helpers use its server session and its operations
        // state.
        model = AnalyticsViewModel.of(application)

        source = Files.createTempDirectory("source")
        // The 100,000 bytes cycle through all 256 byte values, so the recovered copy is compared
        // byte for byte against content that is not uniform.
        Files.write(source.resolve("data.bin"), ByteArray(100_000) { it.toByte() })
        Files.write(source.resolve("note.txt"), "a note".toByteArray())
        Files.write(source.resolve("skip.txt"), "left out".toByteArray())
    }

    @After
    fun stop() = server.stop()

    /**
     * Creates a dataset definition for this device through the API and returns its id.
     */
    private fun definition(info: String): UUID = runBlocking {
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        model.serverSession.api.create(CreateDatasetDefinition(info, model.state.info.deviceId, 1, retention, retention)).definition
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper each round so work posted to
     * it runs; the assertion fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The current screen is the primary navigation fragment of the nav host's child fragment
     * manager.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun open(item: Int) {
        activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: Int): List<View> {
        val recycler = screen()!!.requireView().findViewById<RecyclerView>(list)!!
        // Measuring and laying out by hand makes the list create child views for its rows; only
        // rows that fit the 1000 by 4000 box are returned.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun states(): Map<UUID, BackupState> {
        // Idles first so posted events are applied before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return model.operations.state.value as Map<UUID, BackupState>
    }

    /** Backs up [definition] from its details screen (definitions list, its row, the backup button). */
    private fun backUp(definition: UUID) {
        open(R.id.datasetDefinitionListFragment)
        waitFor { rows(R.id.dataset_definition_list_item_list).isNotEmpty() }
        // Picks the one row whose first value shows the definition id; single fails unless exactly
        // one row matches.
        val row = rows(R.id.dataset_definition_list_item_list)
            .map { DataBindingUtil.getBinding<DatasetDefinitionDetailsItemBaseBinding>(it)!! }.single { it.valueOne.text == definition.toString() }
        row.container.performClick()
        // Waits until the details screen shows this definition's id before pressing its button.
        waitFor { screen()!!.view?.findViewById<View>(R.id.account_id)?.let { (it as android.widget.TextView).text } == definition.toString() }
        screen()!!.requireView().findViewById<View>(R.id.button)!!.performClick()
    }

    private fun latestMetadata(definition: UUID): DatasetMetadata = runBlocking {
        // The definition must already have an entry; fetchMetadata's result is cast to
        // DatasetMetadata.
        val entry = model.serverSession.api.latestEntry(definition, null)!!
        model.serverSession.fetchMetadata(entry).getOrThrow() as DatasetMetadata
    }

    @Test
    fun aBackupFromTheDefinitionsScreenTakesTheFilesItsRulesInclude() {
        val definition = definition("files")
        val other = Files.createTempDirectory("other")
        Files.write(other.resolve("other.txt"), "another definition's".toByteArray())
        include(definition)
        // A rule for another definition over another directory must not add files to this backup.
        RulesStore(application).put(RuleRecord(0, IncludeOperation, other.toString(), "**", UUID.randomUUID()))

        backUp(definition)
        waitFor { states().values.any { it.completed != null } }
        val state = states().values.single()
        assertEquals(definition, state.id)
        // Operation failures and per-entity failures together must be empty.
        assertEquals(emptyList<String>(), state.failures + state.entities.failed.values)
        // Only the two files are processed: skip.txt is excluded, and the source directory itself
        // is not listed.
        assertEquals(setOf(source.resolve("data.bin"), source.resolve("note.txt")), state.entities.processed.keys)
        // Starting the backup leaves the app on the operations screen.
        assertEquals(R.id.operationsFragment, NavHostFragment.findNavController(screen()!!).currentDestination!!.id)
        assertNotNull(shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull())

        val files = latestMetadata(definition).filesystem.entities.keys
        assertEquals(setOf(source.resolve("data.bin"), source.resolve("note.txt")), files)
    }

    private fun include(definition: UUID) = RulesStore(application).run {
        // Includes everything under the source, then excludes skip.txt, both for the given
        // definition.
        put(RuleRecord(0, IncludeOperation, source.toString(), "**", definition))
        put(RuleRecord(0, ExcludeOperation, source.toString(), "skip.txt", definition))
    }

    /**
     * Returns null when the operations screen is not shown or the row does not exist, so status()
     * is false and waitFor keeps polling.
     */
    private fun statusView(row: Int): TextView? = (screen() as? OperationsFragment)?.let {
        rows(R.id.operations_recycler_view).getOrNull(row)?.let { DataBindingUtil.getBinding<OperationItemBaseBinding>(it)!!.statusText }
    }

    private fun status(row: Int, text: Int) = statusView(row)?.text?.toString() == application.getString(text)

    @Test
    fun aStoppedBackupIsResumedFromTheOperationsListWithoutTheExcludedFile() {
        val definition = definition("files")
        include(definition)
        backUp(definition)
        waitFor { states().values.any { it.completed != null } }
        val earlier = states().keys.single()
        // The next backup waits on the pipe until it has a writer: it runs until it is stopped.
        val pipe = source.resolve("pipe")
        // mkfifo must exit with 0, so the pipe exists before the second backup reads the source.
        assertEquals(0, ProcessBuilder("mkfifo", pipe.toString()).start().waitFor())

        backUp(definition)
        // The new running operation is row 0 and the earlier completed one is row 1.
        waitFor { status(0, R.string.operation_status_running) && status(1, R.string.operation_status_completed) }
        val operation = states().keys.single { it != earlier }
        val menu = activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu
        waitFor { menu.findItem(R.id.action_active_operations)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_active_operations, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val active = activity.supportFragmentManager.findFragmentByTag(InformationDialogFragment::class.java.name)!!
        // The active operations dialog lists exactly the one running operation.
        assertEquals(1, active.requireArguments().getStringArray("items")!!.size)
        // Clicking a running operation's status stops it.
        statusView(0)!!.performClick()
        // A daemon thread writes to the pipe without end, so the operation's read of it can
        // return; runCatching keeps the loop going when a write fails.
        thread(isDaemon = true) { while (true) runCatching { Files.write(pipe, "piped".toByteArray()) } }
        waitFor { status(0, R.string.operation_status_stopped) }
        // A stopped operation is not completed.
        assertEquals(null, states().getValue(operation).completed)

        // Clicking the stopped status resumes the same operation, which must then complete.
        statusView(0)!!.performClick()
        waitFor { states().getValue(operation).completed != null }
        val files = setOf(source.resolve("data.bin"), source.resolve("note.txt"), pipe)
        // After resuming, the processed files include the pipe and still leave out skip.txt; the
        // server's latest metadata lists the same set.
        assertEquals(files, states().getValue(operation).entities.processed.keys)
        assertEquals(files, latestMetadata(definition).filesystem.entities.keys)
        waitFor { status(0, R.string.operation_status_completed) }

        // Clicking the row opens the details screen for that operation.
        rows(R.id.operations_recycler_view)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = DataBindingUtil.getBinding<OperationDetailsBaseBinding>(screen()!!.requireView())!!
        assertEquals(operation.toString(), details.operationIdView.text.toString())
    }

    @Test
    fun aRecoveryFromTheRecoverScreenWritesTheBackedUpFilesIntoTheDestination() {
        val definition = definition("files")
        include(definition)
        backUp(definition)
        waitFor { states().values.any { it.completed != null } }
        // The first entry's id is kept before note.txt changes, so the recovery below can pick
        // that entry.
        val entry = runBlocking { model.serverSession.api.latestEntry(definition, null)!!.id }
        Files.write(source.resolve("note.txt"), "a changed note".toByteArray())
        backUp(definition)
        waitFor { states().values.count { it.completed != null } == 2 }

        open(R.id.recoverFragment)
        val recover = screen() as RecoverFragment
        waitFor { recover.definitions.containsValue(definition) }
        // setText with filtering off shows no dropdown, so the item click is called by hand for
        // the fragment to react to the choice.
        recover.binding.nameInput.setText(recover.definitions.entries.single { it.value == definition }.key, false)
        recover.binding.nameInput.onItemClickListener.onItemClick(null, recover.binding.nameInput, 0, 0)
        // The earlier of the two entries, not the latest.
        recover.binding.toggleGroup.check(R.id.button_first)
        waitFor { recover.entries.size == 2 }
        // Chooses the label of the earlier entry.
        recover.binding.typeInput.setText(recover.entries.entries.single { it.value == entry }.key, false)
        recover.binding.hintView.performClick()
        val target = Files.createTempDirectory("target")
        // The recovery's destination is a new temporary directory, entered into dateInput.
        recover.binding.dateInput.setText(target.toString())
        recover.binding.buttonFourth.performClick()

        val data = source.resolve("data.bin")
        // The full source path is kept under the destination, so a source at /a/b/data.bin lands
        // at target/a/b/data.bin.
        val recovered = { file: Path -> target.resolve(Paths.get("/").relativize(file)) }
        // Also waits until no operation is pending.
        waitFor { Files.exists(recovered(data)) && model.operations.pending.isEmpty() }
        assertArrayEquals(Files.readAllBytes(data), Files.readAllBytes(recovered(data)))
        // note.txt holds its first content because the earlier entry was recovered, and skip.txt
        // was never backed up.
        assertArrayEquals("a note".toByteArray(), Files.readAllBytes(recovered(source.resolve("note.txt"))))
        assertFalse(Files.exists(recovered(source.resolve("skip.txt"))))
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // Waits until that notification is no longer flagged as ongoing.
        waitFor { notifications.getNotification(-2)!!.flags and Notification.FLAG_ONGOING_EVENT == 0 }

        // Until a time: today (the date bar starts at now), 23:59 from the time picker, so the latest entry.
        open(R.id.recoverFragment)
        val until = screen() as RecoverFragment
        waitFor { until.definitions.containsValue(definition) }
        until.binding.nameInput.setText(until.definitions.entries.single { it.value == definition }.key, false)
        until.binding.nameInput.onItemClickListener.onItemClick(null, until.binding.nameInput, 0, 0)
        until.binding.toggleGroup.check(R.id.button_third)
        until.binding.includedBar.dateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the date picker keeps the date it started at.
        until.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().dismiss()
        until.binding.includedBar.timeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The time picker sits in the parent fragment manager, unlike the date picker, which is in
        // the child one.
        val picker = until.parentFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        picker.hour = 23
        picker.minute = 59
        // Pressing OK applies 23:59 to the until time.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        until.binding.hintView.performClick()
        val latest = Files.createTempDirectory("latest")
        until.binding.dateInput.setText(latest.toString())
        until.binding.buttonFourth.performClick()
        val note = latest.resolve(Paths.get("/").relativize(source.resolve("note.txt")))
        waitFor { Files.exists(note) && model.operations.pending.isEmpty() }
        // The changed content shows that the latest entry was recovered.
        assertArrayEquals("a changed note".toByteArray(), Files.readAllBytes(note))
    }
}
