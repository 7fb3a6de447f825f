/*
 * A special effect that holds its own snapshot of transition infos. Committing it posts a
 * DeferredRunnable of kind 11, carrying this effect, onto the container, so the work runs as a
 * later message on the container's thread rather than inside onCommit.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

import com.google.android.material.textfield.DeferredRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The transition effect of a set of operations: once committed, the effect of every operation is
 * complete (DeferredRunnable kind 11, run after the container's pending work).
 */
public final class OperationsTransitionEffect extends SpecialEffectsController.Effect {
    public final ArrayList<DefaultSpecialEffectsController.SpecialEffectsInfo> transitionInfos;

    public OperationsTransitionEffect(List<DefaultSpecialEffectsController.SpecialEffectsInfo> transitionInfos) {
        // The list is copied so that later changes to the caller's list do not alter the infos
        // this effect acts on.
        this.transitionInfos = new ArrayList<>(transitionInfos);
    }

    @Override
    public void onCommit(ViewGroup container) {
        container.post(new DeferredRunnable(11, this));
    }
}
