/*
 * Adapts a shared base binding to the names the operations list code reads; getRoot passes
 * straight through.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.OperationsBaseBinding;

/** The operations screen's views under the names its list callback reads. */
public final class OperationsBinding {
    public final OperationsBaseBinding views;
    public final RecyclerView operationsList;
    public final TextView operationsListEmpty;

    public OperationsBinding(OperationsBaseBinding views) {
        this.views = views;
        this.operationsList = views.recyclerView;
        // The empty-list text is the base layout's titleView, so that view also serves as the
        // empty-state message.
        this.operationsListEmpty = views.titleView;
    }

    public View getRoot() {
        return views.getRoot();
    }
}
