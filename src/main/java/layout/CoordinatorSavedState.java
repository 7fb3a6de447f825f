/*
 * Saved state that keeps a SparseArray of Parcelable values keyed by int id. It reads from and
 * writes to a Parcel in the same order: the base state, the entry count, an int array of keys,
 * then a Parcelable array of values. Its CREATOR is ParcelableLoaderCreator type 0.
 */
package layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

public final class CoordinatorSavedState extends AbsSavedState {
   public SparseArray sparseArray;
   public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new ParcelableLoaderCreator(0);
   
   public CoordinatorSavedState(final Parcel input, final ClassLoader loader)
   {
    super(input, loader);
    final int count = input.readInt();
    int[] ids       = new int[count];
    // readIntArray requires the array to have exactly the stored length, which writeIntArray
    // recorded alongside the count.
    input.readIntArray(ids);
    Parcelable[] p  = input.readParcelableArray(loader);
    this.sparseArray = new SparseArray(count);
    for (int i = 0; i < count; ++i) {
       this.sparseArray.append(ids[i], p[i]);
    }
  }

  public void writeToParcel(Parcel output, int flags) {
    super.writeToParcel(output, flags);
    // A null sparseArray, as left by the superState constructor, is written as zero entries.
    int size = this.sparseArray != null ? this.sparseArray.size() : 0;
    output.writeInt(size);
    int[] ids = new int[size];
    Parcelable[] parcelables = new Parcelable[size];
    for(int i = 0; i < size; ++i) {
       ids[i] = sparseArray.keyAt(i);
       parcelables[i] = (Parcelable)sparseArray.valueAt(i);
    }
    output.writeIntArray(ids);
    output.writeParcelableArray(parcelables, flags);
  }


  public CoordinatorSavedState(final Parcelable superState) {
    super(superState);
  }

}
