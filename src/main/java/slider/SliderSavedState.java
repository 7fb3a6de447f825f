/*
 * Rebuilds a view's saved state from a parcel. Android looks up the static CREATOR to make
 * instances, and the constructor passes the parcel and class loader on to AbsSavedState without
 * adding fields.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class SliderSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new ParcelableLoaderCreator(12);

    public SliderSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
