package binding;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.textfield.ParcelableLoaderCreator;

/**
 * Saved view state that carries the state of the view's superclass.
 */
public final class ViewDataBindingBase extends AbsSavedState {
    public static final Parcelable.Creator<ViewDataBindingBase> CREATOR = new ParcelableLoaderCreator(13);

    public ViewDataBindingBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
