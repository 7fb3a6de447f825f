/*
 * Creates each row holder through RuleEntryHolder.create with the screen, the tab's definitions
 * and the update and remove selectors, so every row shares them. Rows are bound by position from
 * rules. Since no diffing is done, a new rules list shows only after the owner notifies the
 * adapter.
 */
package app.nav.directions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.rules.RuleEntryHolder;
import filters.RuleRecord;
import kotlin.collections.CollectionsKt;
import rules.RuleSelector;
import rules.RulesScreen;

/**
 * The rules list of a rules tab: one row per rule of [rules], each with the tab's definitions and what updating
 * and removing a rule do.
 */
public final class RuleListAdapter extends RecyclerView.Adapter<RuleEntryHolder> {
    public final RulesScreen screen;
    public final List definitions;
    public final RuleSelector updateRule;
    public final RuleSelector removeRule;
    public List rules = CollectionsKt.emptyList();

    public RuleListAdapter(RulesScreen screen, List definitions, RuleSelector updateRule, RuleSelector removeRule) {
        this.screen = screen;
        this.definitions = definitions;
        this.updateRule = updateRule;
        this.removeRule = removeRule;
    }

    @Override
    public RuleEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RuleEntryHolder.create(parent, screen, definitions, updateRule, removeRule);
    }

    @Override
    public void onBindViewHolder(RuleEntryHolder holder, int position) {
        // Elements of rules must be RuleRecord instances; RuleEntry qualifies because it extends
        // RuleRecord.
        holder.bind((RuleRecord) rules.get(position));
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }
}
