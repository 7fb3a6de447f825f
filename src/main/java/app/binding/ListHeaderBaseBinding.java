package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Y.b_2;
import Y.f_2;

public abstract class ListHeaderBaseBinding extends f_2 {
  /**
   * Assigned in the static block, so it is not a compile-time constant and callers read it at run
   * time.
   */
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public ListHeaderBaseBinding(final b_2 bindingComponent, final View root,
      final RecyclerView bindRecyclerView, final TextView bindTitleView) {
    super(bindingComponent, root, 0);
    this.recyclerView = bindRecyclerView;
    this.titleView = bindTitleView;
  }
}
