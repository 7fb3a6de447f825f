package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerHeaderBinding;

/** The operations screen's views under the names its list callback reads. */
public final class OperationsBinding {
    public final RecyclerHeaderBinding views;
    public final RecyclerView operationsList;
    public final TextView operationsListEmpty;

    public OperationsBinding(RecyclerHeaderBinding views) {
        this.views = views;
        this.operationsList = views.recyclerView;
        this.operationsListEmpty = views.titleView;
    }

    public View getRoot() {
        return views.getRoot();
    }
}
