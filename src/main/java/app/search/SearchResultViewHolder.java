/*
 * Holds one search result row's binding, whose root view becomes the holder's itemView; the row's
 * views are reached through binding.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchResultBaseBinding;

/** A row of the search results; a click on it shows or hides the matching files. */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultBaseBinding binding;

    public SearchResultViewHolder(SearchResultBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
