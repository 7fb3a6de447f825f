/*
 * Restores a toggle view's saved state from a parcel; AbsSavedState reads the superclass state
 * with the given class loader.
 */
package toggle;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class ToggleSavedState extends AbsSavedState {
    /**
     * Android finds a Parcelable's creator through this public static CREATOR field, so the name
     * must stay.
     */
    public static final Parcelable.Creator<ToggleSavedState> CREATOR = new ParcelableLoaderCreator(7);

    public ToggleSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
