/*
 * Holds the views shared by the portrait and landscape details bindings as final fields, each
 * filled once by a subclass constructor from slots it has already looked up. All dirty tracking
 * and every binding pass live in the subclasses, which also link the five TwoTextBaseBinding
 * sections as contained bindings. The base itself accepts any variable without storing it and
 * never treats a field change as dirty.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a details screen with five included two-text sections, name and type texts, a count, a
 * progress indicator and helper texts.
 */
public abstract class DeviceDetailsBaseBinding extends ViewDataBinding {
  public final View rootView;

  public final TextView nameText;

  public final TextView typeText;

  public final LinearLayout container;

  public final TwoTextBaseBinding sectionOne;

  public final TwoTextBaseBinding sectionTwo;

  public final TwoTextBaseBinding sectionThree;

  public final TwoTextBaseBinding sectionFour;

  public final TwoTextBaseBinding sectionFive;

  public final TextView countText;

  public final CircularProgressIndicator progressIndicator;

  public final TextView hintText;

  public final TextView footerText;

  public final TextView helperText;

  /**
   * Only stores references. It neither clears tags nor schedules a pass, so the subclass has to
   * call setRootTag and invalidateAll once this returns.
   */
  public DeviceDetailsBaseBinding(DataBindingComponent bindingComponent, View root,
      View rootView, TextView nameText,
      TextView typeText, LinearLayout container,
      TwoTextBaseBinding sectionOne, TwoTextBaseBinding sectionTwo,
      TwoTextBaseBinding sectionThree, TwoTextBaseBinding sectionFour,
      TwoTextBaseBinding sectionFive, TextView countText,
      CircularProgressIndicator progressIndicator, TextView hintText,
      TextView footerText, TextView helperText) {
    // The count 5 equals the five included sections. DeviceDetailsBinding leaves bits 0–4 to them and
    // uses bit 5 itself.
    super(bindingComponent, root, 5);
    this.rootView = rootView;
    this.nameText = nameText;
    this.typeText = typeText;
    this.container = container;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.countText = countText;
    this.progressIndicator = progressIndicator;
    this.hintText = hintText;
    this.footerText = footerText;
    this.helperText = helperText;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without keeping the value or setting a flag, so setting a variable
    // never schedules a rebind here.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells ViewDataBinding that a field change needs no rebind, so observable
    // changes never mark this binding dirty.
    return false;
  }
}
