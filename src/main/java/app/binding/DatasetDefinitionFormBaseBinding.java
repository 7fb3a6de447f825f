/*
 * Holds the views of a form screen as public final fields that subclasses and callers read
 * directly. A subclass passes in every view and both included row bindings already built, and the
 * constructor only stores them. The two overrides give variables and field changes no effect, so
 * all refresh work falls to the subclass's own flag handling.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the form layout: a submit button, scroll container, progress indicator, a text input
 * and two included input rows.
 */
public abstract class DatasetDefinitionFormBaseBinding extends ViewDataBinding {
  public final Button submitButton;

  public final ScrollView scrollContainer;

  public final CircularProgressIndicator progressIndicator;

  public final InputRowBinding sectionOne;

  public final TextInputLayout inputLayout;

  public final InputRowBinding sectionTwo;

  public DatasetDefinitionFormBaseBinding(DataBindingComponent bindingComponent, View root,
      Button submitButton, ScrollView scrollContainer,
      CircularProgressIndicator progressIndicator, InputRowBinding sectionOne,
      TextInputLayout inputLayout, InputRowBinding sectionTwo) {
    // The count 2 equals the two included InputRowBinding sections. The subclass keeps its own
    // dirty bit above theirs.
    super(bindingComponent, root, 2);
    this.submitButton = submitButton;
    this.scrollContainer = scrollContainer;
    this.progressIndicator = progressIndicator;
    this.sectionOne = sectionOne;
    this.inputLayout = inputLayout;
    this.sectionTwo = sectionTwo;
  }

  /**
   * Answers true for any id and stores nothing, so setting a variable never changes what a later
   * rebind does.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Answers false for every field, so a change reported by an observed field never schedules a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
