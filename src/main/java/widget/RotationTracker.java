/*
 * Passes a view's rotation to a MaterialShapeDrawable as the rotation of its compat shadow.
 */
package widget;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Follows a view's rotation so that the compat shadow drawn for it turns with it.
 */
public final class RotationTracker {
    public final View view;
    public final MaterialShapeDrawable shapeDrawable;
    public float rotation;

    public RotationTracker(View view, MaterialShapeDrawable shapeDrawable) {
        this.view = view;
        this.shapeDrawable = shapeDrawable;
        this.rotation = view.getRotation();
    }

    public void onRotationChanged() {
        // This uses the stored rotation, which is read from the view only at construction unless
        // the field is set again. The int cast cuts toward zero, so 45.7 gives 45 and -10.5 gives
        // -10.
        shapeDrawable.setShadowCompatRotation((int) rotation);
    }
}
