package app.rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.EntryBinding;
import rules.RulesScreen;
import app.binding.RuleItemBinding;
import filters.ExcludeOperation;
import filters.RuleRecord;
import kotlin.Unit;
import rules.RuleFormArguments;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import app.model.RuleEntry;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleEntryHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final RulesScreen screen;
    public final EntryBinding binding;
    public final List existingDefinitions;
    public final RuleCallback updateRule;
    public final RuleCallback removeRule;
    public final RuleCallback deleteRule;

    /**
     * Holder for one rule entry, whose item view is the binding's root. Only the screen, the
     * definitions and the two callbacks go through checkNotNullParameter; context is stored unchecked.
     */
    public RuleEntryHolder(Context context, RulesScreen screen, EntryBinding binding, List existingDefinitions, RuleCallback updateRule, RuleCallback removeRule) {
        super(binding.root);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "provider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(existingDefinitions, "existingDefinitions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateRule, "updateRule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removeRule, "removeRule");
        this.context = context;
        this.screen = screen;
        this.binding = binding;
        this.existingDefinitions = existingDefinitions;
        this.updateRule = updateRule;
        this.removeRule = removeRule;
        this.deleteRule = removeRule;
    }

    /** A row of the rules list of the given tab: the rule row's views, in the list's context. */
    public static RuleEntryHolder create(ViewGroup parent, RulesScreen screen, List definitions, RuleCallback updateRule, RuleCallback removeRule) {
        RuleItemBinding views = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_rule, parent, false);
        return new RuleEntryHolder(parent.getContext(), screen, new EntryBinding(views), definitions, updateRule, removeRule);
    }

    /**
     * Shows the rule (what it does, and its definition) and registers the arguments of its edit form under the
     * rule's key in the tab's registry; a long press offers edit and remove.
     */
    public final void bind(RuleRecord rule) {
        String key = "for-rule-" + rule.id;
        String operation = context.getString(rule.operation == ExcludeOperation.INSTANCE ? R.string.rule_operation_exclude : R.string.rule_operation_include);
        String label = context.getString(R.string.rule_entry_label, operation, rule.directory, rule.pattern);
        String name = context.getString(R.string.rule_form_no_definition);
        for (Object candidate : existingDefinitions) {
            DatasetDefinition definition = (DatasetDefinition) candidate;
            if (definition.getId().equals(rule.definition)) {
                name = context.getString(R.string.rule_form_definition_label, definition.getInfo(), definition.getId().toString().split("-")[0]);
            }
        }
        RuleEntry entry = new RuleEntry(rule, name, label);
        screen.dialogRegistry.register(key + "-RuleFormDialogFragment", new RuleFormArguments(rule.definition, existingDefinitions, rule, updated -> {
            updateRule.invoke(updated);
            return Unit.INSTANCE;
        }));
        binding.views.title.setText(label);
        binding.views.subtitle.setText(name);
        binding.root.setOnLongClickListener(new EntryLongClickListener(entry, this, key));
    }
}
