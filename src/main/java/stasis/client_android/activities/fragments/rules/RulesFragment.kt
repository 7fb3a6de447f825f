/*
 * Shows the rules screen. onCreateView inflates the layout and sets up the page registry, the
 * rules view model and the restored selected definition. It then passes every emission of the
 * rules-with-definitions data to an ActionCallback that updates the binding. The selected
 * definition travels through the saved instance state under "selectedDefinition": it is written in
 * onSaveInstanceState and read back before the first emission.
 */
package stasis.client_android.activities.fragments.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsViewModel
import app.nav.directions.ActionCallback
import app.rules.resetRulesToDefaults
import app.arguments.ArgumentRegistry
import app.binding.RulesBaseBinding
import databinding.RulesBinding
import java.util.UUID
import kotlinx.coroutines.launch
import stasis.client_android.R
import viewmodels.DatasetsViewModel
import viewmodels.RulesViewModel

/**
 * The rules, one tab per dataset definition (and one for rules of no definition); the selected tab is kept
 * across visits. Each tab is a DefinitionRulesFragment that reads its page state from [pages].
 */
class RulesFragment : Fragment() {
    /** The page state of each tab, by the tab's key (its definition id, or "none"). */
    lateinit var pages: ArgumentRegistry

    @JvmField
    var selectedDefinition: UUID? = null

    lateinit var rulesModel: RulesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RulesBinding(DataBindingUtil.inflate<RulesBaseBinding>(inflater, R.layout.fragment_rules, container, false))
        pages = ArgumentRegistry.of(this)
        val model = AnalyticsViewModel.of(requireContext())
        rulesModel = ViewModelProvider(this)[RulesViewModel::class.java]
        // Read before the observer is attached, so the first emission the callback handles already
        // sees the restored value; it is null on a first start.
        selectedDefinition = savedInstanceState?.getSerializable("selectedDefinition") as UUID?
        val callback = ActionCallback(model, binding, this, requireContext())
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view gets a fresh observer.
        rulesModel.withDefinitions(DatasetsViewModel(model, lifecycleScope).definitions()).observe(viewLifecycleOwner) { callback.invoke(it) }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selectedDefinition", selectedDefinition)
    }

    /** Removes all rules and puts back the default ones, then says so. */
    fun resetRules() {
        // Runs in the fragment's lifecycle scope, so the reset is cancelled if the fragment is
        // destroyed before it ends.
        lifecycleScope.launch { resetRulesToDefaults(requireContext()) }
    }
}
