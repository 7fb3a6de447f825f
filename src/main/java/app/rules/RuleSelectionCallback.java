package app.rules;

import java.util.List;
import java.util.UUID;

import stasis.client_android.activities.fragments.rules.RulesFragment;

public final class RuleSelectionCallback extends T0.i {
    public final RulesFragment fragment;
    public final List ruleIds;

    public RuleSelectionCallback(RulesFragment rulesFragment, List list) {
        this.fragment = rulesFragment;
        this.ruleIds = list;
    }

    /**
     * Records the rule id of the selected page; when x0 yields no entry for the position,
     * selectedRuleId becomes null.
     */
    @Override
    public final void c(int i) {
        Object entry = u2.k_2.x0(i, this.ruleIds);
        this.fragment.selectedRuleId = entry != null ? (UUID) ((t2.f_2) entry).b : null;
    }
}
