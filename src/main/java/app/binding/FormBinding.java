package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import Y.b_2;
import app.layouts.IncludedBarBinding;

public final class FormBinding extends FormBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Slots run from 2 to 18 and no id maps to 0 or 1. Each slot appears once, so a new id needs
    // an unused slot such as 19.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131297014, 2);
    _sIdMap.put(2131297011, 3);
    _sIdMap.put(2131296586, 4);
    _sIdMap.put(2131296590, 5);
    _sIdMap.put(2131297017, 6);
    _sIdMap.put(2131297018, 7);
    _sIdMap.put(2131297020, 8);
    _sIdMap.put(2131297019, 9);
    _sIdMap.put(2131297021, 10);
    _sIdMap.put(2131297012, 11);
    _sIdMap.put(2131296650, 12);
    _sIdMap.put(2131296663, 13);
    _sIdMap.put(2131297015, 14);
    _sIdMap.put(2131297016, 15);
    _sIdMap.put(2131296964, 16);
    _sIdMap.put(2131296965, 17);
    _sIdMap.put(2131297076, 18);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, so g0 is false until h0 sets bit 1; d0 puts it back to 0.
   */
  public long mDirtyFlags;

  public FormBinding(final b_2 bindingComponent, final View root,
      final TextInputLayout nameLayout, final AutoCompleteTextView nameInput, final TextInputLayout typeLayout,
      final AutoCompleteTextView typeInput, final TextInputLayout dateLayout, final TextInputEditText dateInput,
      final LinearLayout rowOne, final LinearLayout rowTwo, IncludedBarBinding includedBar,
      final TextView hintView, final LinearLayout rowThree, final LinearLayout rowFour,
      final MaterialButtonToggleGroup toggleGroup, final MaterialButton buttonFirst, final MaterialButton buttonSecond,
      final MaterialButton buttonThird, final Button buttonFourth) {
    // Forwards all nineteen arguments in the same order; this class adds none.
    super(bindingComponent, root, nameLayout, nameInput, typeLayout, typeInput, dateLayout, dateInput, rowOne, rowTwo, includedBar, hintView, rowThree, rowFour, toggleGroup, buttonFirst, buttonSecond, buttonThird, buttonFourth);
  }
  @Override
  public final void d0() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks the binding dirty first, then calls k0 outside the synchronized block.
   */
  @Override
  public final void h0() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    k0();
  }
}
