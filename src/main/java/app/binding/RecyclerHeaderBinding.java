package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Y.b_2;
import Y.f_2;

/**
 * Base for layouts with one RecyclerView and one title TextView; subclasses add the id map and
 * dirty bits.
 */
public abstract class RecyclerHeaderBinding extends f_2 {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  public RecyclerHeaderBinding(final b_2 bindingComponent, final View root,
      final RecyclerView bindRecyclerView, final TextView bindTitleView) {
    super(bindingComponent, root, 0);
    this.recyclerView = bindRecyclerView;
    this.titleView = bindTitleView;
  }
}
