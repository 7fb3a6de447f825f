/*
 * Shows server connections from a list of (address, reachable) pairs, which ListAdapter diffs
 * against the previous list with the callback given here. Each row binds the address and a
 * reachable or unreachable text.
 */
package app.nav.directions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ServerConnectionBaseBinding;
import kotlin.Pair;
import stasis.client_android.R;

/** The server connections: (address, reachable) per row. */
public final class ConnectionsAdapter extends ListAdapter<Pair<String, Boolean>, RecyclerView.ViewHolder> {
    public ConnectionsAdapter() {
        super(new DiffUtil.ItemCallback<Pair<String, Boolean>>() {
            @Override
            public boolean areItemsTheSame(@NonNull Pair<String, Boolean> a, @NonNull Pair<String, Boolean> b) {
                // Rows are matched by address alone, so an address whose reachability flips is
                // updated in place instead of being removed and inserted.
                return a.getFirst().equals(b.getFirst());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<String, Boolean> a, @NonNull Pair<String, Boolean> b) {
                // Pair equality compares both parts, so a change in reachability causes the row to
                // be rebound.
                return a.equals(b);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps no binding of its own; onBindViewHolder gets it back from the row view
        // with DataBindingUtil.getBinding.
        return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.list_item_server_connection, parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<String, Boolean> connection = getItem(position);
        ServerConnectionBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
        row.labelView.setText(connection.getFirst());
        // getSecond() is unboxed here, so each pair must hold a non-null Boolean.
        row.valueView.setText(connection.getSecond() ? R.string.connection_reachable : R.string.connection_unreachable);
    }
}
