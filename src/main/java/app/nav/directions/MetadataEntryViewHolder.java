/*
 * Keeps the inflated binding together with the row view that is its root, so code holding the
 * holder can reach the row's views directly.
 */
package app.nav.directions;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemListBindingBase;

/** A row of a dataset entry's files; a click on it shows or hides the file's details. */
public final class MetadataEntryViewHolder extends RecyclerView.ViewHolder {
    public final ItemListBindingBase binding;

    public MetadataEntryViewHolder(ItemListBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
