/*
 * Holds final references to a login form's widgets (name, email and password input layouts, an
 * action button and a circular progress indicator), so callers reach them as fields once the
 * object is built.
 */
package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginViews {
  public final Button actionButton;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Fields are assigned by parameter name, so callers must follow this order: action button third
   * and password layout last, unlike the other constructor.
   */
  public LoginViews(final ConstraintLayout root, final Button button, final Button actionButton,
      final TextInputLayout nameLayout, final TextInputLayout emailLayout,
      final CircularProgressIndicator progressIndicator, final TextInputLayout passwordLayout) {
    this.actionButton = actionButton;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.progressIndicator = progressIndicator;
    this.passwordLayout = passwordLayout;
  }
  
  /**
   * Fills the same five fields from a different argument order, with the name layout second and
   * the action button sixth. Swapping two arguments of the same type, such as the email and
   * password layouts, still compiles but binds the wrong widget.
   */
  public LoginViews(ConstraintLayout constraintLayout, TextInputLayout nameLayout,
      Button extra, TextInputLayout emailLayout, TextInputLayout passwordLayout,
      Button actionButton, CircularProgressIndicator progressIndicator) {
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
  }
}
