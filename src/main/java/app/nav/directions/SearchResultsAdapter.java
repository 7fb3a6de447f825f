/*
 * Shows one row per search result, diffed so that a definition keeps its row while its entry or
 * its matches change. Each bind shows the definition, the match count with the entry's creation
 * time, and the entry id. It also fills the row's nested list with one line of plain text per
 * match.
 */
package app.nav.directions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchResultBaseBinding;
import app.formatting.FormattingKt;
import app.search.SearchResultViewHolder;
import com.google.android.material.textfield.ActionClickListener;
import stasis.client_android.R;
import viewmodels.SearchViewModel;

/** The search results: per definition, the entry searched and its matching files. */
public final class SearchResultsAdapter extends ListAdapter<SearchViewModel.Result, RecyclerView.ViewHolder> {
    public SearchResultsAdapter() {
        super(new DiffUtil.ItemCallback<SearchViewModel.Result>() {
            @Override
            public boolean areItemsTheSame(@NonNull SearchViewModel.Result a, @NonNull SearchViewModel.Result b) {
                // Identity is the definition id, so a new search keeps a definition's row and
                // rebinds it only when its entry or its matches differ.
                return a.definition.getId().equals(b.definition.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull SearchViewModel.Result a, @NonNull SearchViewModel.Result b) {
                return a.entry.equals(b.entry) && a.matches.equals(b.matches);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchResultViewHolder holder = new SearchResultViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.list_item_search_result, parent, false));
        // The click listener is set once per holder at creation, and is built from the holder, not
        // from any bound result.
        holder.itemView.setOnClickListener(new ActionClickListener(16, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewModel.Result result = getItem(position);
        SearchResultBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
        android.content.Context context = holder.itemView.getContext();
        row.headerView.setText(result.definition.getInfo());
        row.summaryView.setText(context.getString(R.string.search_result_summary, result.matches.size(),
            FormattingKt.formatAsDateTime(result.entry.getCreated(), context)));
        row.footerView.setText(result.entry.getId().toString());
        // A new ArrayAdapter is made on every bind. It uses the platform's single-line item
        // layout, and each match is shown through its toString.
        row.itemList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, result.matches));
    }
}
