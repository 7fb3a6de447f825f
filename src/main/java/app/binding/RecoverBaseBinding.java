/*
 * Holds the views of a recovery form: three input layouts with their fields, several rows, a
 * toggle group of three buttons, an action button and a nested IncludedBarBinding. A subclass
 * looks everything up and passes it through the constructor, which stores each reference as given.
 * It declares no variables and watches no fields. setVariable accepts every id without storing it,
 * and onFieldChange never marks the binding dirty.
 */
package app.binding;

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
import androidx.databinding.ViewDataBinding;
import app.layouts.IncludedBarBinding;

/**
 * Holds seventeen references: sixteen views plus includedBar, which is a nested binding rather
 * than a view.
 */
public abstract class RecoverBaseBinding extends ViewDataBinding {
  public final AutoCompleteTextView nameInput;

  public final TextInputLayout nameLayout;

  public final AutoCompleteTextView typeInput;

  public final TextInputLayout typeLayout;

  public final TextInputEditText dateInput;

  public final TextInputLayout dateLayout;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final TextView hintView;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final MaterialButtonToggleGroup toggleGroup;

  public final MaterialButton buttonFirst;

  public final MaterialButton buttonSecond;

  public final MaterialButton buttonThird;

  public final Button buttonFourth;

  /**
   * Set once in the constructor to whatever the caller passed; nothing here checks it.
   */
  public final IncludedBarBinding includedBar;

  /**
   * Parameters are positional, with each TextInputLayout placed before its input field. Several
   * share a type, so swapping two of them compiles and binds the wrong view. The field declaration
   * order does not follow this order.
   */
  public RecoverBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final TextInputLayout bindNameLayout, final AutoCompleteTextView bindNameInput,
      final TextInputLayout bindTypeLayout, final AutoCompleteTextView bindTypeInput,
      final TextInputLayout bindDateLayout, final TextInputEditText bindDateInput,
      final LinearLayout bindRowOne, final LinearLayout bindRowTwo,
      IncludedBarBinding bindIncludedBar, final TextView bindHintView,
      final LinearLayout bindRowThree, final LinearLayout bindRowFour,
      final MaterialButtonToggleGroup bindToggleGroup, final MaterialButton bindButtonFirst,
      final MaterialButton bindButtonSecond, final MaterialButton bindButtonThird,
      final Button bindButtonFourth) {
    // Zero local observable fields, so the base sets up no field listeners.
    super(bindingComponent, root, 0);
    // Each argument goes to the field of the same role; no view is checked for null, and no type
    // is checked beyond the parameter type.
    this.nameLayout = bindNameLayout;
    this.nameInput = bindNameInput;
    this.typeLayout = bindTypeLayout;
    this.typeInput = bindTypeInput;
    this.dateLayout = bindDateLayout;
    this.dateInput = bindDateInput;
    this.rowOne = bindRowOne;
    this.rowTwo = bindRowTwo;
    // May be null: RecoverBinding.create passes null when the included layout's slot is empty, and
    // this assignment keeps that null.
    this.includedBar = bindIncludedBar;
    this.hintView = bindHintView;
    this.rowThree = bindRowThree;
    this.rowFour = bindRowFour;
    this.toggleGroup = bindToggleGroup;
    this.buttonFirst = bindButtonFirst;
    this.buttonSecond = bindButtonSecond;
    this.buttonThird = bindButtonThird;
    this.buttonFourth = bindButtonFourth;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is reported as handled, though no value is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field change ever triggers a rebind here.
    return false;
  }
}
