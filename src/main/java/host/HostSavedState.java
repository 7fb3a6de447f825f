/*
 * Adds no fields of its own: the parcel constructor hands source and loader to AbsSavedState,
 * which reads the superclass state, and the framework rebuilds instances through the static
 * CREATOR.
 */
package host;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class HostSavedState extends AbsSavedState {
    public static final Parcelable.Creator<HostSavedState> CREATOR = new ParcelableLoaderCreator(8);

    public HostSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
