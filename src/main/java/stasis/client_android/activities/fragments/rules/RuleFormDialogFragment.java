/*
 * Inflates the rule form layout, whose root must be a RelativeLayout. It gathers the save button,
 * definition dropdown, directory field, include-or-exclude toggle and pattern field into a
 * SessionHolder. Form arguments are observed in the parent fragment's registry rather than this
 * one's, under the key stored in this fragment's arguments. Each value is cast to
 * RuleFormArguments and passed to a dispatcher over this fragment and the fields.
 */
package stasis.client_android.activities.fragments.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;


import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import app.arguments.ArgumentRegistry;
import dispatch.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import net.valsarex.SessionHolder;
import rules.RuleFormArguments;
import rules.RuleFormFragment;
import stasis.client_android.R;

/**
 * The rule form (create or edit): definition, include or exclude, directory and pattern. Its arguments are the
 * RuleFormArguments registered under its argument key by the rules tab that opens it.
 */
public class RuleFormDialogFragment extends RuleFormFragment {
    public final String argumentKey = ArgumentRegistry.ARGUMENTS_KEY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rule_form, container, false);
        SessionHolder fields = new SessionHolder((RelativeLayout) view, (Button) view.findViewById(R.id.rule_save_button),
            (AutoCompleteTextView) view.findViewById(R.id.rule_definition_input),
            (TextInputLayout) view.findViewById(R.id.rule_directory_layout),
            (MaterialButtonToggleGroup) view.findViewById(R.id.rule_operation_toggle),
            (TextInputLayout) view.findViewById(R.id.rule_pattern_layout));
        ActionDispatcher fill = new ActionDispatcher(this, 14, fields);
        // Observation is tied to the view lifecycle, so it stops when this view is destroyed. A
        // key missing from the bundle reaches observe as null.
        ArgumentRegistry.of(requireParentFragment()).observe(requireArguments().getString(argumentKey), getViewLifecycleOwner(),
            (Function1<Object, Object>) arguments -> (RuleFormArguments) arguments, fill);
        return view;
    }
}
