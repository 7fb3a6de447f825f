/*
 * Keeps a rule row's generated binding and reads its root view once, at construction, so later
 * reads return that same view.
 */
package app.databinding;

import android.view.View;

import app.binding.RuleItemBinding;

/** A rule row (layout list_item_rule): its views, and its root, where the row's dialogs find their fragment manager. */
public final class EntryBinding {
    public final RuleItemBinding views;
    public final View root;

    public EntryBinding(RuleItemBinding views) {
        this.views = views;
        this.root = views.getRoot();
    }
}
