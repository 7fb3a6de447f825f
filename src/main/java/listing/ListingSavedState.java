/*
 * Keeps no state of its own: the parcel constructor passes source and loader up to AbsSavedState,
 * which restores the superclass state, and the framework recreates instances through CREATOR.
 */
package listing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class ListingSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ListingSavedState> CREATOR = new ParcelableLoaderCreator(6);

    public ListingSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
