package app.rules;

import android.content.Context;

import app.databinding.EntryBinding;
import app.provider.ServiceProvider;

import java.util.List;

import v0.Y_2;

public final class RuleEntryHolder extends Y_2 {
    public final Context context;
    public final ServiceProvider provider;
    public final EntryBinding host;
    public final List existingDefinitions;
    public final RuleCallback updateRule;
    public final RuleCallback removeRule;

    /**
     * Holder for one rule entry, whose item view is the binding's root. Only the provider, the
     * definitions and the two callbacks go through I2.j_2.e; context is stored unchecked.
     */
    public RuleEntryHolder(Context context, ServiceProvider modeProvider, EntryBinding innerView, List existingDefinitions, RuleCallback updateRule, RuleCallback removeRule) {
        super(innerView.root);
        I2.j_2.e(modeProvider, "provider");
        I2.j_2.e(existingDefinitions, "existingDefinitions");
        I2.j_2.e(updateRule, "updateRule");
        I2.j_2.e(removeRule, "removeRule");
        this.context = context;
        this.provider = modeProvider;
        this.host = innerView;
        this.existingDefinitions = existingDefinitions;
        this.updateRule = updateRule;
        this.removeRule = removeRule;
    }
}
