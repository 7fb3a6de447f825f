/*
 * Serves as a pre-draw hook for two kinds of target, chosen by type. Type 0 makes a
 * CoordinatorLayout run onChildViewsChanged(0). Any other type makes a RotationTracker compare its
 * view's rotation with the stored value and call onRotationChanged only when they differ. Both
 * paths return true, so drawing proceeds.
 */
package androidx.coordinatorlayout.widget;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import widget.RotationTracker;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
  public final int type;
  public final Object target;
  
  public PreDrawListener(final int type, final Object target) {
    this.type   = type;
    this.target = target;
  }
  
   public boolean onPreDraw() {
     switch (type) {
     case 0:
        CoordinatorLayout layout = (CoordinatorLayout)target;
        layout.onChildViewsChanged(0);
        return true;
     default: 
        RotationTracker tracker = (RotationTracker)target;
        float rotation = tracker.view.getRotation();
        if (tracker.rotation != rotation) {
           tracker.rotation = rotation;
           tracker.onRotationChanged();
        }
        return true;
     }
  }
}
