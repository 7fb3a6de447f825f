/*
 * Restores a tab strip's saved state from a parcel; AbsSavedState reads the superclass state with
 * the given class loader.
 */
package tabs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class TabStripSavedState extends AbsSavedState {
    /**
     * Android finds a Parcelable's creator through this public static CREATOR field, so the name
     * must stay.
     */
    public static final Parcelable.Creator<TabStripSavedState> CREATOR = new ParcelableLoaderCreator(11);

    public TabStripSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
