/*
 * Merges requests to keep settling a side sheet into at most one pending animation-frame step.
 * continueSettlingToState records the target and posts a DeferredRunnable only when posted is
 * false, then sets it; until posted is cleared again, later calls only update targetState.
 * dragHelper and settleTo expose the behaviour's drag helper and internal state setter.
 */
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.textfield.DeferredRunnable;

/**
 * Keeps a side sheet settling frame by frame toward the state it was sent to; the posted step is
 * the default role of DeferredRunnable.
 */
public final class SideSheetSettlingTracker {
    public final SideSheetBehavior<?> behavior;
    public final View sheet;
    public int targetState;
    public boolean posted;

    public SideSheetSettlingTracker(SideSheetBehavior<?> behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public ViewDragHelper dragHelper() {
        return behavior.getViewDragHelper();
    }

    public void settleTo(int state) {
        behavior.setStateInternal(state);
    }

    public void continueSettlingToState(int state) {
        // Updated even when a step is already pending, so only the last requested state is kept.
        targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(sheet, new DeferredRunnable(-1, this));
            posted = true;
        }
    }
}
