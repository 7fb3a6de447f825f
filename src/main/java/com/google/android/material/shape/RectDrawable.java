/*
 * Draws a MaterialShapeDrawable's stroke with the state's rectangle clipped out, leaving a gap in
 * the outline; only drawStrokeShape is overridden, so the fill is drawn as usual.
 */
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

/**
 * A shape drawable whose outline leaves out the rectangle held by its state (the gap for a label).
 */
public final class RectDrawable extends MaterialShapeDrawable {
    /**
     * Public so that RectDrawableState.newDrawable can set it to the state the drawable was made
     * from.
     */
    public RectDrawableState shapeState;

    public RectDrawable(RectDrawableState shapeState) {
        super(shapeState);
        this.shapeState = shapeState;
    }

    @Override
    protected void drawStrokeShape(Canvas canvas) {
        // An empty rectangle means no gap: the stroke is drawn whole, with no save or clip.
        if (shapeState.bounds.isEmpty()) {
            super.drawStrokeShape(canvas);
            return;
        }
        canvas.save();
        // clipOutRect exists from API 26; earlier versions get the same cut from
        // Region.Op.DIFFERENCE. The save and restore keep the clip from reaching later drawing.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(shapeState.bounds);
        } else {
            canvas.clipRect(shapeState.bounds, Region.Op.DIFFERENCE);
        }
        super.drawStrokeShape(canvas);
        canvas.restore();
    }
}
