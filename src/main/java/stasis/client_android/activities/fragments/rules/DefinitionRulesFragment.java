/*
 * One page of the rules screen; it must be a child of RulesFragment. It sets the inherited dialog
 * registry to its own and observes the parent's pages under the key from its arguments. Each page
 * state that arrives is asked for its model of the parent's rules model. Every model emitted is
 * then handed to a dispatcher holding the binding and this fragment.
 */
package stasis.client_android.activities.fragments.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.arguments.ArgumentRegistry;
import app.binding.DefinitionRulesBaseBinding;
import dispatch.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rules.RuleListModel;
import rules.RulesPageState;
import rules.RulesScreen;
import stasis.client_android.R;

/**
 * The rules of one dataset definition (one tab of the rules screen): its title, its rules (long press for edit
 * and remove), and the buttons that add a rule, pick one from the file tree, or reset the rules. Its page state
 * is registered by the rules screen under this page's argument key.
 */
public class DefinitionRulesFragment extends RulesScreen {
    public final String argumentKey = ArgumentRegistry.ARGUMENTS_KEY;

    /** The page of the given key (a definition id, or "none" for rules of no definition). */
    public static DefinitionRulesFragment forKey(String key) {
        // The key is stored under the same ARGUMENTS_KEY value that onCreateView later reads
        // through its own argumentKey field.
        DefinitionRulesFragment fragment = new DefinitionRulesFragment();
        Bundle arguments = new Bundle();
        arguments.putString(fragment.argumentKey, key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DefinitionRulesBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_definition_rules, container, false);
        RulesFragment parent = (RulesFragment) requireParentFragment();
        dialogRegistry = ArgumentRegistry.of(this);
        ActionDispatcher show = new ActionDispatcher(binding, 13, this);
        parent.pages.observe(requireArguments().getString(argumentKey), getViewLifecycleOwner(),
            (Function1<Object, Object>) state -> (RulesPageState) state,
            state -> {
                ((RulesPageState) state).model(parent.rulesModel).observe(getViewLifecycleOwner(), model -> show.invoke((RuleListModel) model));
                // The callback is a Kotlin Function1 called from Java, so it has to return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        return binding.getRoot();
    }
}
