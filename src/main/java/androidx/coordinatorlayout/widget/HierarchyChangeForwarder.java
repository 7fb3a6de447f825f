/*
 * Forwards child add and remove events from a CoordinatorLayout to the listener held in its
 * mOnHierarchyChangeListener field, when one is set. On removal the layout first runs
 * onChildViewsChanged(2), so its own bookkeeping is updated before the outside listener hears of
 * the change.
 */
package androidx.coordinatorlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {

  public final CoordinatorLayout layout;

  public HierarchyChangeForwarder(final CoordinatorLayout layout) { this.layout = layout; }

  public void onChildViewAdded(final View parent, final View child) {
    ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
    if (listener != null) {
       listener.onChildViewAdded(parent, child);
    }
  }

  public void onChildViewRemoved(final View parent, final View child) {
     CoordinatorLayout layout = this.layout;
     layout.onChildViewsChanged(2);
     ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
     if (listener != null) {
        listener.onChildViewRemoved(parent, child);
     }
  }
}
