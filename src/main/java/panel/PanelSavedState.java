/*
 * A saved state with no fields of its own: writing and reading are left wholly to AbsSavedState,
 * and the creator builds it through the loader-aware constructor.
 */
package panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class PanelSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PanelSavedState> CREATOR = new ParcelableLoaderCreator(1);

    public PanelSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
