/*
 * Adapts a shared base binding to the names the entry details code reads. Every field is one of
 * the base's views rather than a new one, and getRoot passes straight through.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DatasetEntryDetailsBaseBinding;

/**
 * The entry details screen's views under the names its details callback reads: title, description, the files
 * list, its filter button (the action button) and the filter shown under the list.
 */
public final class DatasetEntryDetailsBinding {
    public final DatasetEntryDetailsBaseBinding views;
    public final TextView datasetEntryTitle;
    public final TextView datasetEntryDescription;
    public final LinearLayout datasetEntryDetailsContainer;
    public final RecyclerView datasetEntryFiles;
    public final View datasetEntryFilter;
    public final TextView datasetEntryFilterText;

    public DatasetEntryDetailsBinding(DatasetEntryDetailsBaseBinding views) {
        this.views = views;
        this.datasetEntryTitle = views.titleText;
        // The description is shown in the base layout's emptyText view.
        this.datasetEntryDescription = views.emptyText;
        this.datasetEntryDetailsContainer = views.container;
        this.datasetEntryFiles = views.itemList;
        // The filter button is the base's floating action button, typed here as a plain View.
        this.datasetEntryFilter = views.fabAction;
        // The active filter's text sits in the base's footer.
        this.datasetEntryFilterText = views.footerText;
    }

    public View getRoot() {
        return views.getRoot();
    }
}
