/*
 * Holds six login-screen views as public final fields on top of androidx data binding, with no
 * bound variables and no observed fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shared base for LoginPortBinding and LoginLandBinding. Both pass the same six views, so a
 * field added here must be supplied by both.
 */
public abstract class LoginBinding extends ViewDataBinding {

  public final Button confirmButton;

  public final TextInputLayout emailLayout;

  public final TextView messageView;

  public final TextInputLayout passwordLayout;

  public final CircularProgressIndicator progressView;

  public final CheckBox rememberCheckBox;

  /**
   * Subclasses supply views by position, and the parameter order (button, progress, message,
   * email, checkbox, password) differs from the field order; the two TextInputLayout arguments can
   * be swapped without a compile error.
   */
  public LoginBinding(DataBindingComponent _bindingComponent, View _root,
      Button confirmButton,
      CircularProgressIndicator progressView, TextView messageView,
      TextInputLayout emailLayout, CheckBox rememberCheckBox,
      TextInputLayout passwordLayout) {
    // Passes 0 in the position where StatusEntryItemBaseBinding forwards its _localFieldCount.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.progressView = progressView;
    this.messageView = messageView;
    this.emailLayout = emailLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Reports any variable id as handled by returning true, while storing nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Returning false tells ViewDataBinding that no rebind is needed; with zero local fields
   * registered, this is not expected to be called.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
