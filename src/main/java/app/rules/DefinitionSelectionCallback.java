/*
 * Keeps the rules fragment's selected definition in step with the pager, using each page position
 * as an index into groups.
 */
package app.rules;

import java.util.List;
import java.util.UUID;

import stasis.client_android.activities.fragments.rules.RulesFragment;

public final class DefinitionSelectionCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final RulesFragment fragment;
    /**
     * Raw list; each element must be a kotlin.Pair whose first value is a UUID, or the casts on
     * selection throw.
     */
    public final List groups;

    public DefinitionSelectionCallback(RulesFragment fragment, List groups) {
        this.fragment = fragment;
        this.groups = groups;
    }

    /**
     * Records the definition id of the selected page; when getOrNull yields no entry for the position,
     * selectedDefinition becomes null.
     */
    @Override
    public final void onPageSelected(int position) {
        Object entry = kotlin.collections.CollectionsKt.getOrNull(this.groups, position);
        this.fragment.selectedDefinition = entry != null ? (UUID) ((kotlin.Pair) entry).getFirst() : null;
    }
}
