/*
 * A fragment base with one public registry field, null until assigned.
 */
package rules;

import androidx.fragment.app.Fragment;

import app.arguments.ArgumentRegistry;

/** A rules tab: it registers the argument sets of the rule dialogs it opens in [dialogRegistry]. */
public abstract class RulesScreen extends Fragment {
    public ArgumentRegistry dialogRegistry;
}
