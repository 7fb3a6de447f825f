package stasis.client_android.activities.fragments.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.FabPairBindingBase;
import app.support.MultiRoleAdapter;
import dispatch.ActionDispatcher;
import rules.RuleListModel;
import rules.RulesPageState;
import stasis.client_android.R;

/**
 * The rules of one dataset definition (one tab of the rules screen): its title, its rules (long press for edit
 * and remove), and the buttons that add a rule, pick one from the file tree, or add one from the suggestions.
 * Its page state is registered by the rules screen under this page's argument key.
 */
public class DefinitionRulesFragment extends Fragment {
    public MultiRoleAdapter dialogRegistry;

    /** The page of the given key ("none" for rules of no definition). */
    public static DefinitionRulesFragment forKey(String key) {
        DefinitionRulesFragment fragment = new DefinitionRulesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("argumentsKey", key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FabPairBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_definition_rules, container, false);
        RulesFragment parent = (RulesFragment) requireParentFragment();
        dialogRegistry = parent.pages;
        RulesPageState state = (RulesPageState) parent.pages.get(requireArguments().getString("argumentsKey"));
        ActionDispatcher show = new ActionDispatcher(binding, 13, this);
        state.model(parent.rulesModel).observe(getViewLifecycleOwner(), model -> show.invoke((RuleListModel) model));
        return binding.getRoot();
    }
}
