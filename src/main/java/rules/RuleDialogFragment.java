package rules;

import androidx.fragment.app.DialogFragment;

/** A dialog that picks a rule and is dismissed once it has. */
public abstract class RuleDialogFragment extends DialogFragment {
}
