/*
 * Wires the rules screen. A per-tab state turns the shared rules LiveData into a tab model
 * filtered by definition, and small callback classes carry that model's actions.
 * RuleActionCallback and RuleContextCallback write to the fragment's rules model and log analytics
 * events. RuleResultListener routes a rule returned by a dialog to update or create.
 * RuleButtonListener opens the form or tree dialog with an argument key built from the tab's
 * prefix. The argument classes are plain holders for those dialogs.
 */
package rules

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import analytics.AnalyticsViewModel
import app.arguments.ArgumentRegistry
import app.cache.Either
import app.cache.Left
import app.cache.Right
import app.rules.RuleCallback
import filters.RuleRecord
import java.util.UUID
import model.DefinitionReference
import model.ExistingDefinition
import model.MissingDefinition
import stasis.client_android.activities.fragments.rules.RuleFormDialogFragment
import stasis.client_android.activities.fragments.rules.RuleTreeDialogFragment
import stasis.client_android.activities.fragments.rules.RulesFragment
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import viewmodels.RulesViewModel

/** A rules-list callback that a page hands to its rows (update or remove). */
interface RuleSelector : RuleCallback

/**
 * What the rules screen keeps for one tab: the definition (existing, missing or none), all definitions, the
 * tab's rules and what creating, updating and removing a rule and resetting the rules do.
 */
class RulesPageState(
    @JvmField val reference: DefinitionReference?,
    @JvmField val definitions: List<DatasetDefinition>,
    @JvmField val rules: List<RuleRecord>,
    @JvmField val create: RuleActionCallback,
    @JvmField val update: RuleActionCallback,
    @JvmField val remove: RuleActionCallback,
    @JvmField val reset: RuleContextCallback,
) {
    /**
     * Computed from reference on each access. It decides which rules the tab shows, so a null
     * reference selects the rules with no definition.
     */
    private val definitionId: UUID?
        get() = when (reference) {
            is ExistingDefinition -> reference.definition.id
            is MissingDefinition -> reference.id
            null -> null
        }

    /** The tab's model, following the rules store: the tab's rules are those of its definition. */
    fun model(rulesModel: RulesViewModel): LiveData<RuleListModel> = rulesModel.rules.map { all ->
        val selection: Either<UUID, DatasetDefinition>? = when (reference) {
            is ExistingDefinition -> Right(reference.definition)
            is MissingDefinition -> Left(reference.id)
            // Left holds just the id of a missing definition and Right the whole existing one;
            // with no definition the selection is null.
            null -> null
        }
        // The map runs again on every change of the rules list. Update and remove become the row
        // selectors and create becomes the creation callback. Example: with rules for definitions
        // A, B and none, and an existing A, only A's rules pass.
        RuleListModel(selection, update, remove, definitions, all.filter { it.definition == definitionId }, create, reset)
    }
}

/** One tab's content: its definition, its rules and what the rows and buttons do with them. */
class RuleListModel(
    @JvmField val selection: Either<UUID, DatasetDefinition>?,
    @JvmField val primarySelector: RuleSelector,
    @JvmField val secondarySelector: RuleSelector,
    @JvmField val definitions: List<DatasetDefinition>,
    @JvmField val rules: List<RuleRecord>,
    @JvmField val onRuleCreated: RuleSelector,
    @JvmField val reset: RuleContextCallback,
)

/**
 * Stores a rule change and records it, by kind: 0 create and 1 update (get the rule), 2 remove (gets its id).
 */
class RuleActionCallback(
    private val viewModel: AnalyticsViewModel,
    private val fragment: RulesFragment,
    private val kind: Int,
) : RuleSelector {
    /**
     * The value's type depends on kind: a RuleRecord for 0 and 1 and a Long id otherwise; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Create and update both call put, and only the event name differs. The event is
            // recorded only after the store call returns without throwing.
            0 -> fragment.rulesModel.put(value as RuleRecord).also { viewModel.analytics.recordEvent("create_rule") }
            1 -> fragment.rulesModel.put(value as RuleRecord).also { viewModel.analytics.recordEvent("update_rule") }
            else -> fragment.rulesModel.delete(value as Long).also { viewModel.analytics.recordEvent("delete_rule") }
        }
        // Returns Unit whatever the store call gave back.
        return Unit
    }
}

/** Kind 0: resets the rules to the default ones (and says so). */
class RuleContextCallback(
    private val viewModel: AnalyticsViewModel,
    private val fragment: RulesFragment,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The event is recorded before the reset, so it is logged even if resetRules throws.
        viewModel.analytics.recordEvent("reset_rules")
        fragment.resetRules()
    }
}

/** What a rule dialog hands back, by kind: 0 the form's rule (new: id 0, else an update), 1 the rule picked in the tree. */
class RuleResultListener(private val model: RuleListModel, private val kind: Int) : (RuleRecord) -> Unit {
    override fun invoke(rule: RuleRecord) {
        // Example: a form result with id 5 goes to primarySelector, which is the update callback.
        // A form result with id 0, or any rule from the tree (kind 1), goes to onRuleCreated.
        if (kind == 0 && rule.id != 0L) model.primarySelector(rule) else model.onRuleCreated(rule)
    }
}

/** The rule form's arguments: the tab's definition, all definitions, the rule to edit (null: a new rule). */
class RuleFormArguments(
    @JvmField val definition: UUID?,
    @JvmField val definitions: List<DatasetDefinition>,
    @JvmField val rule: RuleRecord?,
    @JvmField val onRuleSaved: (RuleRecord) -> Unit,
)

/** The rule tree's arguments: the tab's definition, its rules, and what to do with the picked rule. */
class RuleTreeArguments(
    @JvmField val selection: Either<UUID, DatasetDefinition>?,
    @JvmField val rules: List<RuleRecord>,
    @JvmField val onRuleSelected: (RuleRecord) -> Unit,
)

/** A suggested rule: include or exclude the files matching [pattern] under [path]. */
class RuleSuggestion(@JvmField val include: Boolean, @JvmField val path: String, @JvmField val pattern: String)

/** The tab's buttons, by kind: 0 opens the rule form, 1 the rule tree, each under the tab's key prefix. */
class RuleButtonListener(
    private val prefix: String,
    private val screen: RulesScreen,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // One kind picks both the dialog class and the key suffix, so the two always agree. The
        // dialog is shown in the screen's child fragment manager, with its class name as the tag.
        val dialog: Fragment = if (kind == 0) RuleFormDialogFragment() else RuleTreeDialogFragment()
        val suffix = if (kind == 0) "-RuleFormDialogFragment" else "-RuleTreeDialogFragment"
        // The key is the tab's prefix plus the suffix; for example, prefix "tab-1" gives
        // "tab-1-RuleFormDialogFragment".
        dialog.arguments = Bundle().apply { putString(ArgumentRegistry.ARGUMENTS_KEY, prefix + suffix) }
        (dialog as androidx.fragment.app.DialogFragment).show(screen.childFragmentManager, dialog.javaClass.name)
    }
}
