/*
 * Keeps a clear-text delegate's end icon visibility in step with an animation. Kind 0 makes the
 * icon visible when the animation starts, and kind 1 hides it when the animation ends, so in both
 * cases the icon stays shown while the animation runs.
 */
package com.google.android.material.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ClearTextIconDelegate owner;

    public TransitionAnimatorListener(ClearTextIconDelegate owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i2 = kind;
        ClearTextIconDelegate cleartextendicondelegate = owner;
        switch (i2){
            case 1:
                cleartextendicondelegate.endLayout.setEndIconVisible(false);
                return;
            default:
                // Other kinds use the adapter's empty default, so a kind 0 listener does nothing
                // at the end.
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i2 = kind;
        ClearTextIconDelegate cleartextendicondelegate = owner;
        switch (i2){
            case 0:
                cleartextendicondelegate.endLayout.setEndIconVisible(true);
                return;
            default:
                // Kind 1 does nothing at start, leaving the icon visible until the animation ends.
                super.onAnimationStart(animator);
        }
    }
}
