/*
 * Holds the views of the search screen as public final fields, set once by the constructor that
 * SearchBinding and SearchLandBinding share. It also holds includedBar, the binding for an
 * included bar layout. Both subclasses pass their views positionally, so every field is only as
 * correct as the argument order in their create methods. Either subclass passes null for
 * includedBar when the included view is absent. No fields are observed, and every variable is
 * accepted without being stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.layouts.IncludedBarBinding;

/**
 * Holds seven views plus includedBar, a nested binding. SearchBinding and SearchLandBinding
 * both extend it with identical id tables.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
  public final Button saveButton;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputField;

  public final RecyclerView recyclerView;

  public final TextView emptyLabel;

  public final CircularProgressIndicator progressIndicator;

  public final IncludedBarBinding includedBar;

  public final LinearLayout contentLayout;

  /**
   * Parameters are positional, and this order (saveButton then contentLayout) is not the field
   * declaration order. Subclasses forward their arguments in exactly this order.
   */
  public SearchBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final Button bindSaveButton, final LinearLayout bindContentLayout,
      final TextInputLayout bindInputLayout, final TextInputEditText bindInputField,
      final RecyclerView bindRecyclerView, final TextView bindEmptyLabel,
      final CircularProgressIndicator bindProgressIndicator,
      IncludedBarBinding bindIncludedBar) {
    // 0 local fields are registered, so onFieldChange is never given one and returns false.
    super(bindingComponent, root, 0);
    this.saveButton = bindSaveButton;
    this.contentLayout = bindContentLayout;
    this.inputLayout = bindInputLayout;
    this.inputField = bindInputField;
    this.recyclerView = bindRecyclerView;
    this.emptyLabel = bindEmptyLabel;
    this.progressIndicator = bindProgressIndicator;
    // May be null, so any use of includedBar needs a null check first.
    this.includedBar = bindIncludedBar;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id while storing nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
