package rules;

import androidx.fragment.app.DialogFragment;

/** The dialog whose form creates or edits a rule. */
public abstract class RuleFormFragment extends DialogFragment {
}
