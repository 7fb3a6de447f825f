/*
 * Checks the search screen on Robolectric against backups made directly with the backup classes.
 * backedUp creates or reuses a dataset definition and pushes an entry whose metadata lists the
 * given paths. The test then types queries into the screen and reads the results from
 * SearchResultsAdapter as one set of matching paths per definition. It also covers showing and
 * hiding a result's matches, bounding the search by a time picked on the bar, and a glob query
 * that finds nothing. The backups must be made before the screen opens, and each search waits for
 * the list to reach its condition.
 */
package stasis.client_android.activities.fragments.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.directions.SearchResultsAdapter
import app.backup.Staging
import app.cache.Success
import app.compression.CompressionProvider
import app.crypto.CryptoUtil
import app.state.BackupState
import app.sync.BackupTask
import app.sync3.DirectoryAttributes
import app.sync3.DatasetMetadata
import app.sync3.Filesystem
import app.sync3.LocalFileEntry
import app.sync3.StoredFileEntry
import backup.Collector
import backup.Descriptor
import backup.Limits
import backup.Providers
import client.CollectionTask
import com.google.android.material.timepicker.MaterialTimePicker
import credentials.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stasis.client_android.R
import stasis.client_android.activities.fragments.Screens
import stasis.client_android.activities.fragments.Screens.Companion.view
import stasis.client_android.activities.fragments.Screens.Companion.waitFor
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import java.nio.file.Paths
import java.time.Duration
import java.time.Instant
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val screens = Screens()

    @After
    fun stop() = screens.stop()

    /** A definition ([unchanged], or a new one) with an entry whose metadata holds [files] (unchanged since its latest entry), pushed as a backup pushes it. */
    private fun backedUp(vararg files: String, unchanged: java.util.UUID? = null) = runBlocking {
        val session = screens.client.session
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        val definition = unchanged ?: session.api.create(CreateDatasetDefinition("files", session.getDeviceId(), 1, retention, retention)).definition
        // A collector whose task is empty and whose backup state is null.
        val collector = object : Collector() {
            override fun toTask(): CollectionTask = object : CollectionTask() {}
            override fun getState(): BackupState? = null
        }
        // Providers over the session, with a callback that ignores both of its arguments.
        val providers = Providers(Staging(), CompressionProvider(emptySet()), session) { _, _ -> }
        // The !! requires the app's stored credentials to hold a device key.
        val key = Credentials.of(RuntimeEnvironment.getApplication()).deviceKey!!
        // For a new definition latestEntry is null; for a reused one it is the entry pushed
        // before, which the !! below needs.
        val descriptor = (CryptoUtil(3).fetchDatasetEntries(definition, collector, key, Limits(), providers) as Success<Descriptor>).value
        val paths = files.map { Paths.get(it) }
        // A new definition gets attributes for every path, with epoch times, owner "user" and
        // group "users"; a reused one adds no metadata.
        val metadata = if (unchanged != null) emptyMap() else paths.associateWith { DirectoryAttributes(it, null, false, Instant.EPOCH, Instant.EPOCH, "user", "users", "rw-r--r--") }
        // In a reused definition every path points at the latest entry, so the file counts as
        // unchanged; otherwise each path is a local entry.
        val entry = if (unchanged != null) StoredFileEntry(descriptor.latestEntry!!.id) else LocalFileEntry
        // The entry is created under a random id from the descriptor and providers above.
        BackupTask(collector.toTask(), providers, descriptor, java.util.UUID.randomUUID())
            .createEntry(DatasetMetadata(emptyMap(), metadata, Filesystem(paths.associateWith { entry })))
        definition
    }

    @Test
    fun findsTheMatchingFilesOfTheLatestEntries() {
        // Three files in a new definition: two named report and one named notes.
        backedUp("/sdcard/docs/report.txt", "/sdcard/docs/notes.txt", "/sdcard/photos/report.jpg")
        // The inner call creates a definition holding music/report.mp3. The outer one adds a later
        // entry to it where that file is unchanged, so the search must still find it there.
        backedUp("/sdcard/music/report.mp3", unchanged = backedUp("/sdcard/music/report.mp3")) // found in the later entry too
        val activity = screens.open(R.id.searchFragment)
        val results = activity.view<RecyclerView>(R.id.search_recycler_view)

        // the results the list shows: per definition, the matching files
        fun found() = (results.adapter as SearchResultsAdapter).currentList.map { it.matches.toSet() }.toSet()
        // Types the query, submits it with the button, and waits until done holds.
        fun search(query: String, done: () -> Boolean) {
            activity.view<EditText>(R.id.input_field).setText(query)
            activity.view<View>(R.id.save_button).performClick()
            waitFor({ found() }, done)
        }

        // one row per definition with an entry, each with its matching files
        search("REPORT") { found() == setOf(setOf("/sdcard/docs/report.txt", "/sdcard/photos/report.jpg"), setOf("/sdcard/music/report.mp3")) }
        // A query that matches nothing still lists both definitions, each with an empty set;
        // found() merges the two into one empty set, so the item count is checked too.
        search("missing") { found() == setOf(emptySet<String>()) && results.adapter!!.itemCount == 2 }
        fun summary() = results.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.search_result_summary_view)?.text
        // The first row's summary then starts with "0 files".
        waitFor({ summary() }) { summary()?.startsWith("0 files") == true }

        // tapping a row shows or hides its matches
        fun matchesShown() = results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.search_result_item_list)!!.isShown
        // The matches start shown: the first tap hides them and the second shows them again.
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(matchesShown())
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(matchesShown())

        // the time picked on the bar bounds the search: 00:00 today is before the backups, the current minute counts whole
        fun picked(time: LocalTime) {
            activity.view<View>(R.id.time_button).performClick()
            Screens.idle()
            val picker = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<MaterialTimePicker>().single()
            picker.hour = time.hour
            picker.minute = time.minute
            picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
            Screens.idle()
        }
        picked(LocalTime.MIDNIGHT)
        // Unlike the "missing" search, this one lists no definitions at all, and the empty label
        // shows.
        search("REPORT") { found().isEmpty() && activity.view<View>(R.id.search_empty_label).isShown }
        picked(LocalTime.now())
        // With the current minute picked, both definitions match again.
        search("REPORT") { found().size == 2 }

        // a query that is no regular expression (a glob) finds nothing, and says so
        search("*.txt") { activity.view<View>(R.id.search_empty_label).isShown && !results.isShown }
    }
}
