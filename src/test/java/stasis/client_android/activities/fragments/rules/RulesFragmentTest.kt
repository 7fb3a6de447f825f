/*
 * Drives the rules screen on Robolectric through a whole session. Rules are added from the form,
 * edited and removed from a row's long-press menu, added from the folder tree and its suggestions,
 * and reset to the defaults, each change checked against the screen's rulesModel. The session of
 * the client from Screens first creates two dataset definitions on the server, then Screens opens
 * the activity at the rules destination. Local helpers locate tab pages by key, their rows,
 * dialogs by tag and floating buttons, and waitFor is given every state the screen must reach. The
 * steps build on each other: each list passed to stored includes the result of every earlier
 * change.
 */
package stasis.client_android.activities.fragments.rules

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.arguments.ArgumentRegistry
import app.rules.RulesStore
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import filters.ExcludeOperation
import filters.IncludeOperation
import filters.RuleRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stasis.client_android.R
import stasis.client_android.activities.fragments.Screens
import stasis.client_android.activities.fragments.Screens.Companion.find
import stasis.client_android.activities.fragments.Screens.Companion.waitFor
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RulesFragmentTest {
    private val screens = Screens()

    @After
    fun stop() = screens.stop()

    @Test
    fun rulesAreAddedEditedPickedRemovedAndResetInTheirDefinitionsTabs() {
        val session = screens.client.session
        // One retention value serves as both retention arguments of each definition.
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        // photos is created too, but only the docs definition is used in a rule, so only its id is
        // kept.
        val docs = runBlocking {
            session.api.create(CreateDatasetDefinition("photos", session.getDeviceId(), 1, retention, retention))
            session.api.create(CreateDatasetDefinition("docs", session.getDeviceId(), 1, retention, retention)).definition
        }
        val storage = Environment.getExternalStorageDirectory()
        // The Notes folder must exist for the tree to offer it; the long press at position 1 below
        // adds a rule for it.
        File(storage, "Notes").mkdirs()
        val activity = screens.open(R.id.rulesFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The nav host's primary fragment is the rules screen, whose rulesModel the checks read.
        val rules = host.childFragmentManager.primaryNavigationFragment as RulesFragment
        // the rules as the screen's model has them after each change is stored
        fun text(list: List<RuleRecord>?) = list?.map { "$it ${it.definition}" }
        // Appends each record's definition to its text so that the comparison covers it, and waits
        // until the model's list equals the expected one, order included.
        fun stored(list: List<RuleRecord>) = waitFor({ text(rules.rulesModel.rules.value) }) { text(rules.rulesModel.rules.value) == text(list) }
        val tabs = rules.requireView().find<TabLayout>(R.id.tab_layout)
        // Pages are DefinitionRulesFragment instances keyed by the ARGUMENTS_KEY argument, and
        // only those with a created view are matched. "none" is the page of rules with no
        // definition: at start it is the only tab.
        fun page(key: String) = rules.childFragmentManager.fragments.filterIsInstance<DefinitionRulesFragment>()
            .first { it.requireArguments().getString(ArgumentRegistry.ARGUMENTS_KEY) == key && it.view != null }
        fun rows(key: String) = page(key).requireView().find<RecyclerView>(R.id.definition_rules_item_list)
        // Every dialog here is opened from the "none" page, so the tag is looked up in that page's
        // child fragment manager. By default a dialog is ready once it shows.
        fun dialog(tag: String, ready: (DialogFragment) -> Boolean = { it.dialog?.isShowing == true }): DialogFragment {
            waitFor { (page("none").childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.let(ready) == true }
            return page("none").childFragmentManager.findFragmentByTag(tag) as DialogFragment
        }
        fun fill(definition: String?, exclude: Boolean, directory: String?, pattern: String) {
            // filled once its arguments have come (the save button gets its listener then)
            val form = dialog(RuleFormDialogFragment::class.java.name) { it.view?.find<View>(R.id.rule_save_button)?.hasOnClickListeners() == true }.requireView()
            // setText with filter false sets the value without opening the dropdown; a null
            // definition or directory leaves what the form already holds, as when editing.
            if (definition != null) form.find<AutoCompleteTextView>(R.id.rule_definition_input).setText(definition, false)
            form.find<MaterialButtonToggleGroup>(R.id.rule_operation_toggle).check(if (exclude) R.id.rule_operation_exclude else R.id.rule_operation_include)
            if (directory != null) form.find<TextInputLayout>(R.id.rule_directory_layout).editText!!.setText(directory)
            form.find<TextInputLayout>(R.id.rule_pattern_layout).editText!!.setText(pattern)
            form.find<View>(R.id.rule_save_button).performClick()
        }
        // Long-presses a row of the "none" page and clicks a menu entry; entries start at child 1
        // of the menu's view, so item 0 is child 1.
        fun menu(row: Int, item: Int) {
            rows("none").getChildAt(row).performLongClick()
            val menu = dialog("stasis.client_android.activities.views.context.EntryActionsContextDialogFragment")
            (menu.requireView() as ViewGroup).getChildAt(1 + item).performClick()
        }
        // a tap in the middle of a floating button, as the screen gets it
        fun fab(id: Int) {
            val button = page("none").requireView().find<View>(id)
            // The button's corner in window coordinates; adding half its width and height gives
            // its centre.
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // A down and then an up at that point, sent to the activity rather than to the
                // button, so the view hierarchy routes the tap.
                activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        }
        // The two default rules, include first, as the store holds them before any change.
        val (include, exclude) = RulesStore.defaults
        waitFor { tabs.tabCount == 1 && rows("none").childCount == 2 }
        // the three floating buttons (new rule, tree, reset) show apart from each other
        val buttons = listOf(R.id.primary_fab, R.id.secondary_fab, R.id.tertiary_fab)
            .map { id -> Rect().also { page("none").requireView().find<View>(id).getGlobalVisibleRect(it) } }
        // Each button has a visible area, and each pair with b less than a is checked once for
        // overlap.
        assertTrue(buttons.all { !it.isEmpty } && buttons.indices.all { a -> (0 until a).none { b -> Rect.intersects(buttons[a], buttons[b]) } })

        // a new rule of the docs definition, in the form: it gets the definition's own tab
        fab(R.id.primary_fab)
        // The text must match how the form labels a definition: its name, then in brackets the
        // part of its id before the first dash.
        fill("docs (${docs.toString().split("-")[0]})", true, "/storage/emulated/0/Documents", "*.tmp")
        val added = RuleRecord(0, ExcludeOperation, "/storage/emulated/0/Documents", "*.tmp", docs)
        stored(listOf(include, exclude, added))
        // The docs rule gets a second tab of its own, so the "none" page keeps its two rows.
        waitFor { tabs.tabCount == 2 && rows("none").childCount == 2 }

        // the first rule edited from its long-press menu, the second removed (after the confirmation)
        menu(0, 0)
        fill(null, false, null, "*.jpg")
        // The edited rule keeps its place at the head of the list and its directory, with only the
        // operation and pattern set anew.
        stored(listOf(RuleRecord(0, IncludeOperation, include.directory, "*.jpg", null), exclude, added))
        waitFor { rows("none").childCount == 2 }
        // Menu entry 1 on row 1 removes the default exclude rule, but only after the
        // confirmation's positive button is pressed.
        menu(1, 1)
        val confirmation = dialog(ConfirmationDialogFragment::class.java.name).dialog as androidx.appcompat.app.AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        stored(listOf(RuleRecord(0, IncludeOperation, include.directory, "*.jpg", null), added))

        // a folder picked from the tree (long press), then a suggestion
        fun tree(): List<ListView> {
            fab(R.id.secondary_fab)
            // Ready once the layout has three children; child 1 is the folder list and child 2 the
            // suggestion list.
            val layout = dialog(RuleTreeDialogFragment::class.java.name) { (it.view as ViewGroup?)?.childCount == 3 }.requireView() as ViewGroup
            return listOf(layout.getChildAt(1) as ListView, layout.getChildAt(2) as ListView)
        }
        val (folders, _) = tree()
        // Long-clicking the folder at position 1 adds an include rule for Notes with pattern "**".
        folders.onItemLongClickListener.onItemLongClick(folders, null, 1, 0)
        stored(listOf(RuleRecord(0, IncludeOperation, include.directory, "*.jpg", null), added, RuleRecord(0, IncludeOperation, File(storage, "Notes").absolutePath, "**", null)))
        val (_, suggestions) = tree()
        // The first suggestion adds an include rule for the DCIM folder under external storage.
        suggestions.performItemClick(null, 0, 0)
        stored(listOf(RuleRecord(0, IncludeOperation, include.directory, "*.jpg", null), added, RuleRecord(0, IncludeOperation, File(storage, "Notes").absolutePath, "**", null),
            RuleRecord(0, IncludeOperation, File(storage, Environment.DIRECTORY_DCIM).absolutePath, "**", null)))

        // reset: the default rules only, in the one tab of no definition
        fab(R.id.tertiary_fab)
        // Reset drops every added rule and restores both defaults, so the docs tab goes as well.
        stored(listOf(include, exclude))
        waitFor { tabs.tabCount == 1 }
    }
}
