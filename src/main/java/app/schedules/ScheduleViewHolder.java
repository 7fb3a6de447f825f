/*
 * Holds one schedule row's binding; the holder's itemView is the binding's root, so the row's
 * views are reached through binding.
 */
package app.schedules;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ScheduleItemBaseBinding;

/** A row of the schedules list; a click on a public schedule shows or hides its details. */
public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public final ScheduleItemBaseBinding binding;

    public ScheduleViewHolder(ScheduleItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
