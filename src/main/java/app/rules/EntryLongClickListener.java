/*
 * Builds and shows a two-item action dialog when a rule row is long-pressed: an edit item and a
 * remove item, each given a RuleActionTask as its action. The listener holds the entry, holder and
 * rule key captured when the row was bound, so the dialog acts on the rule the row showed at that
 * moment. The holder supplies both the Context used for string lookups and the view from which the
 * FragmentManager is found.
 */
package app.rules;

import android.content.Context;
import android.view.View;

import app.model.RuleEntry;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import stasis.client_android.activities.views.context.ActionDialog;
import stasis.client_android.activities.views.context.ContextMenuItem;

public final class EntryLongClickListener implements View.OnLongClickListener {
    public final RuleEntry entry;
    public final RuleEntryHolder holder;
    public final String ruleKey;

    public EntryLongClickListener(RuleEntry entry, RuleEntryHolder holder, String ruleKey) {
        this.entry = entry;
        this.holder = holder;
        this.ruleKey = ruleKey;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Fixed order: index 0 is edit and index 1 is remove, and the list handed to ActionDialog
        // keeps that order.
        ContextMenuItem[] items = new ContextMenuItem[2];
        
        RuleEntry entry = this.entry;
        RuleEntryHolder holder = this.holder;
        String ruleKey = this.ruleKey;
        // Strings come from the holder's context, not from the long-pressed view passed in.
        Context context = holder.context;
        
        String editTitle = context.getString(2131886718);
        // checkNotNullExpressionValue throws if getString returned null, so a missing string fails
        // here rather than inside the dialog.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editTitle, "getString(...)");
        
        String editDesc = context.getString(2131886717);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editDesc, "getString(...)");
        
        // Kind 0 opens the rule form dialog, keyed by this rule's key.
        RuleActionTask editTask = new RuleActionTask(ruleKey, 0, holder);
        ContextMenuItem firstItem = new ContextMenuItem(2131230858, editTitle, editDesc, editTask, null);

        items[0] = firstItem;

        String removeTitle = context.getString(2131886693);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(removeTitle, "getString(...)");

        String removeDesc = context.getString(2131886692);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(removeDesc, "getString(...)");

        // Kind 1: choosing remove opens a confirmation dialog instead of deleting at once.
        RuleActionTask removeTask = new RuleActionTask(holder, entry);
        // Only the remove item gets a color argument; the edit item passes null.
        Integer removeColor = Integer.valueOf(2131099712);
        ContextMenuItem secondItem = new ContextMenuItem(2131230856, removeTitle, removeDesc, removeTask, removeColor);

        items[1] = secondItem;
        List itemList = kotlin.collections.ArraysKt.toList(items);

        String name = entry.name;
        // The label becomes the dialog title and the name its second argument, the same pair
        // bind() shows as title and subtitle.
        String dialogTitle = entry.label;

        ActionDialog dialog = new ActionDialog(dialogTitle, name, itemList);
        // The manager is found from the row's root view, so the dialog is attached to whichever
        // fragment hosts the list.
        FragmentManager manager = FragmentManager.findFragmentManager(holder.binding.root);
        dialog.show(manager, "stasis.client_android.activities.views.context.EntryActionsContextDialogFragment");
        // Returning true consumes the long press.
        return true;
    }
}
