package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base for a list screen: a container, a RecyclerView, a status text and a circular progress
 * indicator. All are final and assigned once.
 */
public abstract class ListProgressBaseBinding extends Y.f_2 {
    public ListProgressBaseBinding(Y.b_2 bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, CircularProgressIndicator circularProgressIndicator) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
        this.recyclerView = recyclerView;
        this.statusText = textView;
        this.progressIndicator = circularProgressIndicator;
    }

    public final LinearLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final TextView statusText;
}
