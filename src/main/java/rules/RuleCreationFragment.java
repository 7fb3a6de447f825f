/*
 * Both fields start null; the callback is an untyped one-argument function.
 */
package rules;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/** A rule-picking dialog that creates rules for one definition (null: no definition) and hands them on. */
public abstract class RuleCreationFragment extends RuleDialogFragment {
    public UUID definition;
    public Function1 onRuleCreated;
}
