/*
 * Animates an end icon of a text field in and out and hands the host its click and focus listeners
 * and resources. setUp builds an AnimatorSet for showing and a separate fade-out animator, and
 * setEndIconShown picks one by the requested visibility. Text edits and focus changes reach
 * setEndIconShown through hasFocusAndText, suffix visibility changes directly. onEditTextAttached
 * stores the field that hasFocusAndText reads, and the same focus listener serves both field and
 * icon, so focus moving between them reaches one listener.
 */
package com.google.android.material.textfield;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;

/**
 * End icon that clears the field. It is shown only while the field or the icon has focus and the
 * text is not empty.
 */
public final class ClearTextIconDelegate extends EndIconDelegate {
    public AnimatorSet animatorSet;
    public final ActionClickListener endIconClickListener;

    public final ActionFocusListener focusListener;
    public ValueAnimator fadeOutAnimator;
    public final int shortAnimDuration;

    public final TimeInterpolator inInterpolator;
    public final int longAnimDuration;
    public final TimeInterpolator outInterpolator;

    public EditText editText;



    public ClearTextIconDelegate(EndCompoundLayout endIconHost){
        super(endIconHost);
        this.endIconClickListener = new ActionClickListener(0, this);
        this.focusListener = new ActionFocusListener(0, this);
        // Durations come from theme attributes, with fallbacks of 100 ms and 150 ms.
        this.shortAnimDuration = MotionUtils.resolveThemeDuration(endIconHost.getContext(), 2130969439, 100);
        this.longAnimDuration = MotionUtils.resolveThemeDuration(endIconHost.getContext(), 2130969439, 150);
        // inInterpolator times both fades, in and out; outInterpolator times only the scale.
        this.inInterpolator = MotionUtils.resolveThemeInterpolator(endIconHost.getContext(), 2130969448, AnimationUtils.LINEAR_INTERPOLATOR);
        this.outInterpolator = MotionUtils.resolveThemeInterpolator(endIconHost.getContext(), 2130969446, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.endIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return 2131886229;
    }

    @Override
    public final int getIconDrawableResId() {
        return 2131230965;
    }

    @Override
    public final void setUp() {
        // The show set scales from 0.8 to 1 over the long duration while fading in over the short
        // one. Hiding only fades out. setUp must run before setEndIconShown, which uses both
        // animators.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.8f, 1.0f});
        ofFloat.setInterpolator(this.outInterpolator);
        ofFloat.setDuration((long) this.longAnimDuration);
        ofFloat.addUpdateListener(new AnimationUpdateListener(this, 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        TimeInterpolator timeInterpolator = this.inInterpolator;
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration((long) this.shortAnimDuration);
        // The fade-in and fade-out share listener kind 0 and cover the same range in opposite
        // directions; the scale has kind 1.
        ofFloat2.addUpdateListener(new AnimationUpdateListener(this, 0));
        AnimatorSet animatorSet2 = new AnimatorSet();
        this.animatorSet = animatorSet2;
        animatorSet2.playTogether(new Animator[]{ofFloat, ofFloat2});
        this.animatorSet.addListener(new TransitionAnimatorListener(this, 0));
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        ofFloat3.setInterpolator(timeInterpolator);
        ofFloat3.setDuration((long) this.shortAnimDuration);
        ofFloat3.addUpdateListener(new AnimationUpdateListener(this, 0));
        this.fadeOutAnimator = ofFloat3;
        ofFloat3.addListener(new TransitionAnimatorListener(this, 1));
    }

    /**
     * Example: the field focused with text "a" gives true, focus on the icon instead also does,
     * and empty text gives false whatever has focus.
     */
    public final boolean hasFocusAndText() {
        EditText editText2 = this.editText;
        // A null editText means the icon is never shown.
        return editText2 != null && (editText2.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public final void afterEditTextChanged(Editable editable) {
        // While overrideText is set, text edits do not change the icon; focus changes drive it
        // instead.
        if (endLayout.getSuffixText() != null) {
            return;
        }
        setEndIconShown(hasFocusAndText());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean visible) {
        // The reverse of afterEditTextChanged: suffix visibility drives the icon only while suffix
        // text is set, so only one of the two paths acts at a time.
        if (endLayout.getSuffixText() == null) {
            return;
        }
        setEndIconShown(visible);
    }

    @Override
    public final void onEditTextAttached(EditText editText2) {
        this.editText = editText2;
        // Sets the starting visibility directly, with no animation, so a field attached with focus
        // and text shows the icon at once.
        this.textInputLayout.setEndIconVisible(hasFocusAndText());
    }

    public final void setEndIconShown(boolean show) {
        boolean alreadyInState = false;
        // alreadyInState is true when the icon is already in the requested state. The animation is then
        // started and ended at once, jumping to its final values with no visible transition.
        if (endLayout.isEndIconVisible() == show) {
            alreadyInState = true;
        }
        // A show request while the show set is already running is ignored, so the animation does
        // not restart.
        if (show && !this.animatorSet.isRunning()) {
            // The fade-out is cancelled first so a half-run hide does not keep going next to the
            // show.
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (alreadyInState) {
                this.animatorSet.end();
            }
        } else if (!show) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (alreadyInState) {
                this.fadeOutAnimator.end();
            }
        }
    }

    @Override
    public final void tearDown() {
        // Nothing is posted when no field was attached; the DeferredRunnable of kind 0 runs later
        // through the field's View.post.
        View view = this.editText;
        if (view != null) {
            view.post(new DeferredRunnable(0, this));
        }
    }
}
