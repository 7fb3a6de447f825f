/*
 * Pager state that travels in a Parcel. The superclass state is written first, then the two index
 * ints, then the child's parcelable, and the creator builds instances through the loader-aware
 * constructor.
 */
package paging;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved pager state: two indexes and the state of the pager's child, read back by the creator in
 * the order written here.
 */
public final class PagingSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PagingSavedState> CREATOR = new ParcelableLoaderCreator(3);

    public int primaryIndex;
    public int secondaryIndex;
    public Parcelable childState;

    public PagingSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // AbsSavedState's own parcel constructor reads its part first, so its part must lead here
        // too.
        super.writeToParcel(out, flags);
        out.writeInt(primaryIndex);
        out.writeInt(secondaryIndex);
        // The incoming flags are passed on, so the child writes itself under the same flags as
        // this state.
        out.writeParcelable(childState, flags);
    }
}
