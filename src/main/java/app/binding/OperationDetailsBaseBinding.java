/*
 * Holds the views of an operation detail panel as final references for subclasses, which look the
 * views up and pass them through the constructor in parameter order. It declares no variables and
 * observes no fields: setVariable accepts any id and onFieldChange never asks for a rebind. All
 * rebinding therefore goes through the subclass dirty flags.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Base for a detail panel of thirteen views, including two expanding lists. Each is stored once by
 * reference.
 */
public abstract class OperationDetailsBaseBinding extends ViewDataBinding {

  public final LinearLayout bottomRow;

  public final TextView failureCountView;

  public final TextView startedView;

  public final TextView operationTypeView;

  public final ExpandingListView stageList;

  public final TextView firstTitle;

  public final LinearLayout middleRow;

  public final TextView operationIdView;

  public final TextView notesView;

  public final ExpandingListView failureList;

  public final TextView completedView;

  public final LinearLayout topRow;

  public final LinearLayout extraRow;

  /**
   * The parameter order differs from the field declaration order. Subclasses must pass views in
   * this order, not in field order.
   */
  public OperationDetailsBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView operationIdView, TextView operationTypeView,
      LinearLayout topRow, LinearLayout middleRow,
      ExpandingListView stageList, TextView firstTitle,
      LinearLayout bottomRow, TextView completedView, TextView startedView,
      TextView failureCountView, LinearLayout extraRow,
      ExpandingListView failureList, TextView notesView) {
    // Passes 0 in the position where StatusEntryItemBaseBinding forwards its _localFieldCount.
    super(_bindingComponent, _root, 0);
    // Each argument is stored as given with no check, so a null from an empty slot stays null in
    // its field.
    this.operationIdView = operationIdView;
    this.operationTypeView = operationTypeView;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.stageList = stageList;
    this.firstTitle = firstTitle;
    this.bottomRow = bottomRow;
    this.completedView = completedView;
    this.startedView = startedView;
    this.failureCountView = failureCountView;
    this.extraRow = extraRow;
    this.failureList = failureList;
    this.notesView = notesView;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing the value, so a caller that sets a variable sees
    // success although nothing changes.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever marks this binding dirty.
    return false;
  }
}
