/*
 * Parcelable view state that adds nothing to its superclass's state.
 */
package drawer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class DrawerSavedState extends AbsSavedState {
    /**
     * Parcelable needs a static CREATOR to rebuild saved instances.
     */
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new ParcelableLoaderCreator(5);

    public DrawerSavedState(Parcel source, ClassLoader loader) {
        // The loader is passed on so the superclass state can be read.
        super(source, loader);
    }
}
