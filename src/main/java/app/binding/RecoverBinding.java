/*
 * Builds the recovery form binding. create maps nineteen slots with sIdMap, casts each slot, wraps
 * the included bar's root view with IncludedBarBinding.bind, and passes everything to the base in
 * constructor order. After construction it clears the marker tags on the root and on the slot-1
 * container, attaches the binding to the root and marks it dirty. The dirty flag is a long guarded
 * by this object's lock: invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

import androidx.databinding.DataBindingComponent;
import app.layouts.IncludedBarBinding;

public final class RecoverBinding extends RecoverBaseBinding {
  /**
   * View id to array slot, as read by create.
   */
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
   * Starts at 0, so hasPendingBindings is false until invalidateAll sets bit 1; executeBindings puts it back to 0.
   */
  public long mDirtyFlags;

  public RecoverBinding(final DataBindingComponent bindingComponent, final View root,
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
  public final void executeBindings() {
    synchronized(this) {
      // Clears all bits without writing any view.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the -1 that create sets before
      // invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks the binding dirty first, then calls requestRebind outside the synchronized block.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets the value to exactly 1, dropping any other bits, such as the -1 from create.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout/fragment_recover; DataBinderMapperImpl calls it.
   */
  public static RecoverBinding create(View view) {
    // 19 slots. Slot 2 holds the raw root view of an included layout, not a binding,
    // because no sIncludes array is passed. That view is wrapped with
    // IncludedBarBinding.bind here.
    Object[] bindings = mapBindings(null, view, 19, null, sIdMap);
    // Casts follow the slot numbers from sIdMap, not parameter order; for example, the id mapped
    // to 4 becomes the first TextInputLayout, which the constructor stores as nameLayout.
    TextInputLayout firstInputLayout = (TextInputLayout) bindings[4];
    AutoCompleteTextView firstInput = (AutoCompleteTextView) bindings[5];
    TextInputLayout secondInputLayout = (TextInputLayout) bindings[12];
    AutoCompleteTextView secondInput = (AutoCompleteTextView) bindings[13];
    TextInputLayout thirdInputLayout = (TextInputLayout) bindings[16];
    TextInputEditText thirdInput = (TextInputEditText) bindings[17];
    ScrollView scroll = (ScrollView) bindings[3];
    LinearLayout firstSection = (LinearLayout) bindings[11];
    LinearLayout formContainer = (LinearLayout) bindings[1];
    // the included bar layout may be absent
    Object includedView = bindings[2];
    // When the slot is empty, the binding receives null for includedBar. Code that uses
    // that field must check for null.
    IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
    TextView text = (TextView) bindings[14];
    LinearLayout secondSection = (LinearLayout) bindings[15];
    LinearLayout thirdSection = (LinearLayout) bindings[6];
    MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) bindings[7];
    // Slots 9 and 8 are taken in that order, so slot 9 becomes buttonFirst and slot 8 becomes
    // buttonSecond.
    MaterialButton firstToggle = (MaterialButton) bindings[9];
    MaterialButton secondToggle = (MaterialButton) bindings[8];
    MaterialButton thirdToggle = (MaterialButton) bindings[10];
    // Slot 18 is the highest index, which is why 19 is the array size passed to mapBindings.
    Button actionButton = (Button) bindings[18];
    // Slot 11 goes in as rowOne and the slot-1 container as rowTwo, which is why rowTwo is the
    // field cleared below.
    RecoverBinding binding = new RecoverBinding(null, view, firstInputLayout, firstInput, secondInputLayout,
        secondInput, thirdInputLayout, thirdInput, firstSection, formContainer, includedBar, text,
        secondSection, thirdSection, toggleGroup, firstToggle, secondToggle, thirdToggle, actionButton);
    // invalidateAll below lowers this to 1, so create returns with one pending bit.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Both the root and formContainer carry marker tags in this layout, so both are
    // cleared once mapping is done. Clearing only one would leave a stale marker on the
    // other.
    binding.rowTwo.setTag(null);
    // Attaches the binding to the root view so it can be recovered from the view later.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
