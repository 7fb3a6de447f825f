/*
 * Constant state of RectDrawable that adds the gap rectangle to the shape state. newDrawable binds
 * a new RectDrawable to this very state, so every drawable made from it and every copy of it see
 * the same bounds object.
 */
package com.google.android.material.shape;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends MaterialShapeDrawable.MaterialShapeDrawableState {
    public final RectF bounds;

    public RectDrawableState(ShapeAppearanceModel state, RectF bounds) {
        super(state, null);
        this.bounds = bounds;
    }

    public RectDrawableState(RectDrawableState other) {
        super(other);
        // The copy shares the same RectF as the original, so changing one changes both.
        this.bounds = other.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        RectDrawable drawable = new RectDrawable(this);
        // The new drawable is given this state and invalidated so it redraws with it.
        drawable.shapeState = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
