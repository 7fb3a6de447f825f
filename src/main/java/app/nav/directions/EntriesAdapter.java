/*
 * Shows dataset entries through ListAdapter, diffing each new list by entry id and by equality.
 * Each row shows the entry's creation time, its id and its file count. A click hands the row view
 * and the id to the open callback that the owner supplied.
 */
package app.nav.directions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DatasetDefinitionDetailsItemBaseBinding;
import app.formatting.FormattingKt;
import kotlin.jvm.functions.Function2;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;

/** The entries of one definition; a row opens the entry (the click gets the row view and the entry id). */
public final class EntriesAdapter extends ListAdapter<DatasetEntry, RecyclerView.ViewHolder> {
    /**
     * Receives the clicked row view and the entry id, in that order.
     */
    private final Function2 open;

    public EntriesAdapter(Function2 open) {
        super(new DiffUtil.ItemCallback<DatasetEntry>() {
            @Override
            public boolean areItemsTheSame(@NonNull DatasetEntry a, @NonNull DatasetEntry b) {
                // Entries with the same id are treated as the same row even when their other
                // fields differ; such rows are then rebound in place.
                return a.getId().equals(b.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull DatasetEntry a, @NonNull DatasetEntry b) {
                return a.equals(b);
            }
        });
        this.open = open;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.list_item_dataset_definition_details, parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DatasetEntry entry = getItem(position);
        DatasetDefinitionDetailsItemBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
        row.valueZero.setText(FormattingKt.formatAsDateTime(entry.getCreated(), holder.itemView.getContext()));
        row.valueOne.setText(entry.getId().toString());
        // The count is the number of items in the entry's data, passed as the format argument of
        // the files string.
        row.valueFive.setText(holder.itemView.getContext().getString(R.string.home_entry_files, entry.getData().size()));
        // The row is the shared element of the transition to the entry's details, which needs a name of its own.
        row.container.setTransitionName(entry.getId().toString());
        // The lambda captures the entry of this bind, so a recycled row gets a new listener every
        // time it is bound.
        row.container.setOnClickListener(view -> open.invoke(view, entry.getId()));
    }
}
