package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import Y.b_2;
import Y.f_2;

/**
 * Base for a list layout with a floating action button, a RecyclerView and an empty-state label;
 * subclasses supply the id map.
 */
public abstract class ListFabBaseBinding extends f_2 {
  public final FloatingActionButton fabButton;

  public final RecyclerView recyclerView;

  public final TextView emptyLabel;

  public ListFabBaseBinding(final b_2 bindingComponent, final View root,
      final FloatingActionButton bindFabButton, final RecyclerView bindRecyclerView,
      final TextView bindEmptyLabel) {
    super(bindingComponent, root, 0);
    this.fabButton = bindFabButton;
    this.recyclerView = bindRecyclerView;
    this.emptyLabel = bindEmptyLabel;
  }
}
