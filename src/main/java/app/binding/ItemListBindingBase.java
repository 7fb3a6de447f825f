/*
 * Abstract binding base for a list layout that exposes a container, thirteen two-text row bindings
 * and six single views as public final fields. The constructor only stores each reference it is
 * given. Any variable id is reported as handled without being stored, and field-change callbacks
 * never ask for a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListBindingBase extends ViewDataBinding {
  public static final int STATE_IDLE = 0;

  public final LinearLayout container;

  public final TwoTextBinding rowOne;

  public final TwoTextBinding rowTwo;

  public final TwoTextBinding rowThree;

  public final TwoTextBinding rowFour;

  public final TwoTextBinding rowFive;

  public final TwoTextBinding rowSix;

  public final TwoTextBinding rowSeven;

  public final TwoTextBinding rowEight;

  public final TwoTextBinding rowNine;

  public final TwoTextBinding rowTen;

  public final TwoTextBinding rowEleven;

  public final TwoTextBinding rowTwelve;

  public final TwoTextBinding rowThirteen;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconView;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView hintText;

  public ItemListBindingBase(DataBindingComponent bindingComponent,
      View root, LinearLayout container,
      TwoTextBinding rowOne, TwoTextBinding rowTwo,
      TwoTextBinding rowThree, TwoTextBinding rowFour,
      TwoTextBinding rowFive, TwoTextBinding rowSix,
      TwoTextBinding rowSeven, TwoTextBinding rowEight,
      TwoTextBinding rowNine, TwoTextBinding rowTen,
      TwoTextBinding rowEleven, TwoTextBinding rowTwelve,
      TwoTextBinding rowThirteen, TextView titleText,
      TextView subtitleText, ImageView iconView, TextView labelText,
      TextView valueText, TextView hintText) {
    // Thirteen is passed to ViewDataBinding as the number of local observable field slots it
    // reserves for this binding.
    super(bindingComponent, root, 13);
    this.container = container;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning true tells the caller the variable was consumed, although nothing is kept or
    // bound.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever causes this binding to rebind.
    return false;
  }
}
