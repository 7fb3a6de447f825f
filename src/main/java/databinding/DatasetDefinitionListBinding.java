/*
 * Adapts a shared base binding to the names the definitions list code reads. The list and its
 * empty-state text are the base's itemList and emptyText, the same view objects, and getRoot
 * passes straight through.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DatasetDefinitionListBaseBinding;

/** The definitions list screen's views under the names its list callback reads. */
public final class DatasetDefinitionListBinding {
    public final DatasetDefinitionListBaseBinding views;
    public final RecyclerView datasetDefinitionsList;
    public final TextView datasetDefinitionsListEmpty;

    public DatasetDefinitionListBinding(DatasetDefinitionListBaseBinding views) {
        this.views = views;
        this.datasetDefinitionsList = views.itemList;
        this.datasetDefinitionsListEmpty = views.emptyText;
    }

    public View getRoot() {
        return views.getRoot();
    }
}
