/*
 * Holds the views shared by the home portrait and landscape bindings as final fields, each set
 * once from a subclass constructor. It tracks no observable fields, accepts any variable without
 * storing it and never treats a field change as dirty. Each subclass therefore keeps its own flag
 * and decides when a rebind is due.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base for the home screen (portrait and landscape): a title and subtitle, a status row with a
 * progress indicator and text, a jobs row with its own indicator and text, three labels and the
 * extended action button.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout statusLayout;

  public final CircularProgressIndicator detailsProgress;

  public final TextView detailsStatus;

  public final LinearLayout jobsLayout;

  public final CircularProgressIndicator jobsProgress;

  public final TextView jobsStatus;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final ExtendedFloatingActionButton actionButton;

  /**
   * Stores references only. The subclass clears tags, calls setRootTag and starts the first pass
   * with invalidateAll.
   */
  public HomeBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, TextView subtitleView, LinearLayout statusLayout,
      CircularProgressIndicator detailsProgress, TextView detailsStatus, LinearLayout jobsLayout,
      CircularProgressIndicator jobsProgress, TextView jobsStatus, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, ExtendedFloatingActionButton actionButton) {
    // Passes zero observable-field slots, so this binding tracks no observable values of its own.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.statusLayout = statusLayout;
    this.detailsProgress = detailsProgress;
    this.detailsStatus = detailsStatus;
    this.jobsLayout = jobsLayout;
    this.jobsProgress = jobsProgress;
    this.jobsStatus = jobsStatus;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.actionButton = actionButton;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing, so setting a variable never marks the binding
    // dirty.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field-change callback never leads to a rebind from this class.
    return false;
  }
}
