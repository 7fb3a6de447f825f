package app.rules;

import android.content.Context;

import app.databinding.EntryBinding;
import app.provider.ServiceProvider;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleEntryHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ServiceProvider provider;
    public final EntryBinding host;
    public final List existingDefinitions;
    public final RuleCallback updateRule;
    public final RuleCallback removeRule;
    public final RuleCallback deleteRule;

    /**
     * Holder for one rule entry, whose item view is the binding's root. Only the provider, the
     * definitions and the two callbacks go through I2.j_2.e; context is stored unchecked.
     */
    public RuleEntryHolder(Context context, ServiceProvider modeProvider, EntryBinding innerView, List existingDefinitions, RuleCallback updateRule, RuleCallback removeRule) {
        super(innerView.root);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeProvider, "provider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(existingDefinitions, "existingDefinitions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateRule, "updateRule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removeRule, "removeRule");
        this.context = context;
        this.provider = modeProvider;
        this.host = innerView;
        this.existingDefinitions = existingDefinitions;
        this.updateRule = updateRule;
        this.removeRule = removeRule;
        this.deleteRule = removeRule;
    }
}
