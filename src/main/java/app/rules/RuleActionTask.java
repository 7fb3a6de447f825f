package app.rules;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import dispatch.ActionDispatcher;
import app.compression.CompressionProvider;
import app.model.RuleEntry;
import app.resources.ResourceProvider;

import g0.V_2;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment;
import stasis.client_android.activities.fragments.schedules.ScheduleFragment;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;

/**
 * One task type bundling several actions. The meaning and types of first and second depend on
 * kind: 0 rule form, 1 removal confirmation, 2 schedule form, 3 toast, 4 compression choice, and
 * any other value (5) trims the state list.
 */
public final class RuleActionTask implements H2.a_2 {
    // Selects which of the bundled actions b() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order second, kind, first; swapping them makes the casts in b() throw
     * ClassCastException.
     */
    public RuleActionTask(Object second, int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public RuleActionTask(RuleEntryHolder holder, RuleEntry entry) {
        this.kind = 1;
        this.first = holder;
        this.second = entry;
    }

    /**
     * The boolean is ignored; kind 5 falls to the default branch.
     */
    public RuleActionTask(o0.o_2 state, o0.l_2 entry, boolean z) {
        this.kind = 5;
        this.first = entry;
        this.second = state;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                RuleFormDialogFragment formDialog = new RuleFormDialogFragment();
                String formKey = o0.y_2.j(new StringBuilder(), (String) this.second, "-RuleFormDialogFragment");
                Bundle bundle = new Bundle();
                bundle.putString(formDialog.argumentKey, formKey);
                formDialog.arguments.U(bundle);
                formDialog.c0(V_2.G(((RuleEntryHolder) this.first).host.root),
                        "stasis.client_android.activities.fragments.rules.RuleFormDialogFragment");
                return t2.m_2.a;
            }
            case 1: {
                ConfirmationDialogFragment confirmationDialog = new ConfirmationDialogFragment();
                RuleEntryHolder holder = (RuleEntryHolder) this.first;
                Context context = holder.context;
                String title = context.getString(2131886695);
                I2.j_2.d(title, "getString(...)");
                confirmationDialog.setDialogTitle(title);
                Object[] args = new Object[2];
                RuleEntry entry = (RuleEntry) this.second;
                String label = entry.label;
                args[0] = entry.name;
                // The name must come first and the label second to match the string's
                // placeholders.
                args[1] = label;
                String message = context.getString(2131886694, args);
                I2.j_2.d(message, "getString(...)");
                confirmationDialog.setDialogMessage(message);
                confirmationDialog.onConfirm = new ActionDispatcher(holder, 17, entry);
                V_2 manager = V_2.G(holder.host.root);
                I2.j_2.d(manager, "findFragmentManager(...)");
                confirmationDialog.c0(manager, "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
                return t2.m_2.a;
            }
            case 2: {
                LocalScheduleFormDialogFragment scheduleDialog = new LocalScheduleFormDialogFragment();
                String scheduleKey = o0.y_2.j(new StringBuilder(), (String) this.second, "-LocalScheduleFormDialogFragment");
                Bundle bundle = new Bundle();
                bundle.putString(scheduleDialog.argumentKey, scheduleKey);
                scheduleDialog.arguments.U(bundle);
                scheduleDialog.c0(V_2.G(((ScheduleFragment) this.first).binding.root),
                        "stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment");
                return t2.m_2.a;
            }
            case 3: {
                String text = ((ResourceProvider) this.first).p(2131886141);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) this.second, text, 0).show();
                return t2.m_2.a;
            }
            case 4: {
                CompressionProvider provider = (CompressionProvider) this.second;
                Path entity = (Path) this.first;
                I2.j_2.e(entity, "entity");
                Set extensions = provider.excludedExtensions;
                // Returns "none" as soon as W3.q_2.b0 holds for the path text and "." plus an
                // excluded extension; an empty set or no match gives "gzip".
                if (!extensions.isEmpty()) {
                    Iterator iterator = extensions.iterator();
                    String extension;
                    do {
                        if (!iterator.hasNext()) {
                            return "gzip";
                        }
                        extension = (String) iterator.next();
                    } while (!W3.q_2.b0(entity.toString(), "." + extension));
                    return "none";
                }
                return "gzip";
            }
            default: {
                o0.o_2 state = (o0.o_2) this.second;
                o0.l_2 entry = (o0.l_2) this.first;
                // Under state.a, replaces the list with the entries before the first one equal to
                // entry, for example [A, B, C] with B gives [A]. If entry is absent, an equal copy
                // of the list is stored.
                synchronized (state.a) {
                    b4.u_2 stateFlow = state.b;
                    Iterable iterable = (Iterable) stateFlow.g();
                    ArrayList list = new ArrayList<>();
                    // Keeps everything before the given entry.
                    for (Object item : iterable) {
                        if (I2.j_2.a((o0.l_2) item, entry)) {
                            break;
                        }
                        list.add(item);
                    }
                    stateFlow.i(null, list);
                }
                return t2.m_2.a;
            }
        }
    }
}
