/*
 * Two setup helpers for details screens: one marks accessibility headings and one sets the
 * shared-element enter transition.
 */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialContainerTransform;

/** Small view helpers of the details screens. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Marks the view as a heading for accessibility, announced with the given text. */
    public static void setHeading(View view, int text) {
        ViewCompat.setAccessibilityHeading(view, true);
        // text is a string resource id; getString throws Resources.NotFoundException for an id
        // that does not exist.
        view.setContentDescription(view.getContext().getString(text));
    }

    /** The details screen grows out of the row that opened it (the shared element). */
    public static void prepareFragment(Fragment fragment) {
        // Each call creates a new transform, so fragments never share one.
        fragment.setSharedElementEnterTransition(new MaterialContainerTransform());
    }
}
