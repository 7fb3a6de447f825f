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

  public final TextView countView;

  public final TextView dateView;

  public final TextView emailView;

  public final ExpandingListView firstList;

  public final TextView firstTitle;

  public final LinearLayout middleRow;

  public final TextView nameView;

  public final TextView notesView;

  public final ExpandingListView secondList;

  public final TextView statusView;

  public final LinearLayout topRow;

  public final LinearLayout extraRow;

  /**
   * The parameter order differs from the field declaration order. Subclasses must pass views in
   * this order, not in field order.
   */
  public OperationDetailsBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView nameView, TextView emailView,
      LinearLayout topRow, LinearLayout middleRow,
      ExpandingListView firstList, TextView firstTitle,
      LinearLayout bottomRow, TextView statusView, TextView dateView,
      TextView countView, LinearLayout extraRow,
      ExpandingListView secondList, TextView notesView) {
    // Passes 0 in the position where AbstractGenericBinding forwards its _localFieldCount.
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.emailView = emailView;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.firstList = firstList;
    this.firstTitle = firstTitle;
    this.bottomRow = bottomRow;
    this.statusView = statusView;
    this.dateView = dateView;
    this.countView = countView;
    this.extraRow = extraRow;
    this.secondList = secondList;
    this.notesView = notesView;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
