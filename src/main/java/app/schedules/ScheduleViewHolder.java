package app.schedules;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractListBinding;

/** A row of the schedules list; a click on a public schedule shows or hides its details. */
public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public final AbstractListBinding binding;

    public ScheduleViewHolder(AbstractListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
