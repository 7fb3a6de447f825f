/*
 * Restores a tab view's saved state from a parcel; the parcel and class loader go to
 * AbsSavedState, which reads the superclass state first.
 */
package tabs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class TabSavedState extends AbsSavedState {
    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<TabSavedState> CREATOR = new ParcelableLoaderCreator(10);

    public TabSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
