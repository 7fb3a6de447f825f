/*
 * Applies each frame of a float animator to a clear-text delegate's end icon view, with kind
 * choosing which property the value sets.
 */
package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives the end icon of a ClearTextIconDelegate from an animator: kind 0 sets alpha, any other
 * kind sets the scale.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ClearTextIconDelegate owner;

    public  AnimationUpdateListener(ClearTextIconDelegate owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i2 = kind;
        ClearTextIconDelegate cleartextendicondelegate = owner;
        switch (i2){
            case 0:
                // getClass only dereferences owner, so a null owner throws before any view is
                // touched.
                cleartextendicondelegate.getClass();
                // The animator must produce Float values; any other type fails this cast.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                cleartextendicondelegate.endIconView.setAlpha(floatValue);
                return;
            default:
                EndIconDelegate endicondelegate = cleartextendicondelegate;
                endicondelegate.getClass();
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                View view = endicondelegate.endIconView;
                // Both axes take the same value, so the icon scales uniformly; for example, 0.5
                // halves both width and height.
                view.setScaleX(floatValue2);
                view.setScaleY(floatValue2);
        }
    }
}
