package app.rules;

import java.util.List;
import java.util.UUID;

import stasis.client_android.activities.fragments.rules.RulesFragment;

public final class RuleSelectionCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final RulesFragment fragment;
    public final List ruleIds;

    public RuleSelectionCallback(RulesFragment rulesFragment, List list) {
        this.fragment = rulesFragment;
        this.ruleIds = list;
    }

    /**
     * Records the rule id of the selected page; when getOrNull yields no entry for the position,
     * selectedDefinition becomes null.
     */
    @Override
    public final void onPageSelected(int i) {
        Object entry = kotlin.collections.CollectionsKt.getOrNull(this.ruleIds, i);
        this.fragment.selectedDefinition = entry != null ? (UUID) ((kotlin.Pair) entry).getFirst() : null;
    }
}
