/*
 * Packs one of several deferred UI actions into a single Function0 whose invoke() switches on kind
 * and casts the two stored objects to what that action needs. Kinds 0 and 2 open a form dialog
 * whose argument string is the stored key plus a suffix, matching the string under which the
 * form's arguments were registered. Kind 1 asks for confirmation before a rule is removed, kind 3
 * shows a toast, and kind 4 returns a compression name for a path. Any other kind pops a
 * navigation back stack. Callers must pair each kind with the matching first and second objects.
 */
package app.rules;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import dispatch.ActionDispatcher;
import app.compression.CompressionProvider;
import app.model.RuleEntry;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import stasis.client_android.activities.fragments.rules.RuleFormDialogFragment;
import stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment;
import stasis.client_android.activities.fragments.schedules.ScheduleFragment;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;

public final class RuleActionTask implements Function0 {
    // Selects which of the bundled actions invoke() performs.
    public final int kind;
    /**
     * Its meaning depends on kind: a holder, a fragment, a path or a back stack entry.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order second, kind, first; swapping them makes the casts in invoke() throw
     * ClassCastException.
     */
    public RuleActionTask(Object second, int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Remove-confirmation task: first is the holder and second is the entry to remove.
     */
    public RuleActionTask(RuleEntryHolder holder, RuleEntry entry) {
        this.kind = 1;
        this.first = holder;
        this.second = entry;
    }

    /**
     * The boolean only gives this constructor a distinct signature; its value is never read.
     */
    public RuleActionTask(NavigatorState state, NavBackStackEntry entry, boolean unused) {
        this.kind = 5;
        this.first = entry;
        this.second = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                RuleFormDialogFragment formDialog = new RuleFormDialogFragment();
                // For key "for-rule-7" this gives "for-rule-7-RuleFormDialogFragment", the same
                // string RuleEntryHolder.bind registers the form's arguments under, so the two
                // must stay in step.
                String formKey = new StringBuilder().append((String) this.second).append("-RuleFormDialogFragment").toString();
                Bundle bundle = new Bundle();
                bundle.putString(formDialog.argumentKey, formKey);
                formDialog.setArguments(bundle);
                // The manager is looked up from the row's root view, so the holder must still have
                // a view in a fragment hierarchy.
                formDialog.show(FragmentManager.findFragmentManager(((RuleEntryHolder) this.first).binding.root),
                        "stasis.client_android.activities.fragments.rules.RuleFormDialogFragment");
                return Unit.INSTANCE;
            }
            case 1: {
                ConfirmationDialogFragment confirmationDialog = new ConfirmationDialogFragment();
                RuleEntryHolder holder = (RuleEntryHolder) this.first;
                Context context = holder.context;
                String title = context.getString(2131886695);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                confirmationDialog.setDialogTitle(title);
                // The message resource takes two format arguments, name first and then label.
                Object[] args = new Object[2];
                RuleEntry entry = (RuleEntry) this.second;
                String label = entry.label;
                args[0] = entry.name;
                args[1] = label;
                String message = context.getString(2131886694, args);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                confirmationDialog.setDialogMessage(message);
                // On confirm, an ActionDispatcher of kind 17 receives the holder and the entry;
                // this task itself removes nothing.
                confirmationDialog.onConfirm = new ActionDispatcher(holder, 17, entry);
                FragmentManager manager = FragmentManager.findFragmentManager(holder.binding.root);
                // Throws if no manager was found, before show() is reached.
                Intrinsics.checkNotNullExpressionValue(manager, "findFragmentManager(...)");
                confirmationDialog.show(manager, "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
                return Unit.INSTANCE;
            }
            case 2: {
                LocalScheduleFormDialogFragment scheduleDialog = new LocalScheduleFormDialogFragment();
                // Same scheme as kind 0: for key "x" the dialog gets
                // "x-LocalScheduleFormDialogFragment", and its manager is found from the schedule
                // fragment's binding root.
                String scheduleKey = new StringBuilder().append((String) this.second).append("-LocalScheduleFormDialogFragment").toString();
                Bundle bundle = new Bundle();
                bundle.putString(scheduleDialog.argumentKey, scheduleKey);
                scheduleDialog.setArguments(bundle);
                scheduleDialog.show(FragmentManager.findFragmentManager(((ScheduleFragment) this.first).binding.getRoot()),
                        "stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment");
                return Unit.INSTANCE;
            }
            case 3: {
                // The text comes from the fragment's resources, but the toast is shown with the
                // separately stored context.
                String text = ((Fragment) this.first).getString(2131886141);
                Toast.makeText((Context) this.second, text, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            case 4: {
                CompressionProvider provider = (CompressionProvider) this.second;
                Path entity = (Path) this.first;
                // A null path fails here with an exception before the set is read.
                Intrinsics.checkNotNullParameter(entity, "entity");
                Set extensions = provider.excludedExtensions;
                // Returns "none" as soon as the path text ends with "." plus an excluded
                // extension; an empty set or no match gives "gzip".
                if (!extensions.isEmpty()) {
                    Iterator iterator = extensions.iterator();
                    String extension;
                    // Matching is case-sensitive because ignoreCase is false: with extension
                    // "zip", "a.zip" gives "none", while "a.ZIP" and "azip" give "gzip".
                    do {
                        if (!iterator.hasNext()) {
                            return "gzip";
                        }
                        extension = (String) iterator.next();
                    } while (!StringsKt.endsWith(entity.toString(), "." + extension, false));
                    return "none";
                }
                return "gzip";
            }
            // Kind 5 from the three-argument constructor ends up here, and so does any kind above
            // 4.
            default: {
                NavigatorState state = (NavigatorState) this.second;
                NavBackStackEntry entry = (NavBackStackEntry) this.first;
                // Under the state's back stack lock, replaces the list with the entries before the first one equal to
                // entry, for example [A, B, C] with B gives [A]. If entry is absent, an equal copy
                // of the list is stored.
                state.pop(entry, false);
                return Unit.INSTANCE;
            }
        }
    }
}
