/*
 * Shows schedules through ListAdapter, diffed by id and by equality. Each bind fills the texts
 * with the start and the next occurrence, both read in the system zone, and wires the row
 * according to whether the schedule is public. A local row opens its form through RuleActionTask
 * and has a remove button; the confirmation dialog behind that button hands the schedule to an
 * ActionDispatcher on the fragment. A public row instead gets a listener built from its holder.
 */
package app.nav.directions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.time.ZoneId;

import app.binding.ScheduleItemBaseBinding;
import app.formatting.FormattingKt;
import app.rules.RuleActionTask;
import app.schedules.ScheduleViewHolder;
import com.google.android.material.textfield.ActionClickListener;
import dispatch.ActionDispatcher;
import stasis.client_android.R;
import stasis.client_android.activities.fragments.SettingsFragment;
import stasis.client_android.activities.fragments.schedules.ScheduleFragment;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;
import stasis.client_android.lib.model.server.schedules.Schedule;

/**
 * The schedules: name, start, interval and next occurrence; a local schedule (not public) opens its form and can
 * be removed after a confirmation.
 */
public final class SchedulesAdapter extends ListAdapter<Schedule, RecyclerView.ViewHolder> {
    /**
     * Supplies the child fragment manager that hosts the dialog, and is the target of the open and
     * remove actions.
     */
    private final ScheduleFragment fragment;

    public SchedulesAdapter(ScheduleFragment fragment) {
        super(new DiffUtil.ItemCallback<Schedule>() {
            @Override
            public boolean areItemsTheSame(@NonNull Schedule a, @NonNull Schedule b) {
                return a.getId().equals(b.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Schedule a, @NonNull Schedule b) {
                return a.equals(b);
            }
        });
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.list_item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Schedule schedule = getItem(position);
        ScheduleItemBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
        android.content.Context context = holder.itemView.getContext();
        row.titleView.setText(schedule.getInfo());
        row.primaryView.setText(context.getString(R.string.schedule_start_interval,
            FormattingKt.formatAsDateTime(schedule.getStart().atZone(ZoneId.systemDefault()).toInstant(), context),
            SettingsFragment.formatAmount(schedule.getInterval(), context)));
        row.secondaryView.setText(context.getString(R.string.schedule_next,
            FormattingKt.formatAsDateTime(schedule.nextOccurrence().atZone(ZoneId.systemDefault()).toInstant(), context)));
        boolean local = !schedule.isPublic();
        // Public schedules hide the remove button, so only local schedules can be removed from
        // this list.
        row.actionButton.setVisibility(local ? View.VISIBLE : View.GONE);
        // Both branches set a listener, so a recycled row never keeps the listener of the schedule
        // it showed before.
        holder.itemView.setOnClickListener(local ? view -> new RuleActionTask(schedule.getId().toString(), 2, fragment).invoke()
            : new ActionClickListener(13, holder));
        // The dialog is built anew on each click. It captures this bind's schedule for its message
        // and for the dispatcher that runs when the user confirms.
        row.actionButton.setOnClickListener(view -> {
            ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
            dialog.setDialogTitle(context.getString(R.string.schedule_remove_confirm_title));
            dialog.setDialogMessage(context.getString(R.string.schedule_remove_confirm_message, schedule.getInfo()));
            dialog.onConfirm = new ActionDispatcher(fragment, 21, schedule);
            // The dialog is shown in the fragment's child fragment manager, tagged with the
            // dialog's class name.
            dialog.show(fragment.getChildFragmentManager(), "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
        });
    }
}
