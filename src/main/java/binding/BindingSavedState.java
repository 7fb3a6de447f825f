/*
 * Restores a view's saved state from a parcel with the given class loader, keeping the superclass
 * state through AbsSavedState; CREATOR builds instances through ParcelableLoaderCreator.
 */
package binding;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class BindingSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BindingSavedState> CREATOR = new ParcelableLoaderCreator(13);

    public BindingSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
