/*
 * Holds the twenty-four views of the list screen as final fields, each set once by the constructor
 * and never changed. There are no variables and no observed fields. setVariable accepts any id
 * without storing it, onFieldChange never reports a change, and the superclass is told there are
 * zero local fields. The subclass supplies the views from its slot array and handles the dirty
 * flag.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import stasis.client_android.activities.views.ExpandingListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds twenty-four views for the list screen. There are two sections, each with a container, an
 * ExpandingListView, a title and a count, plus nine value labels.
 */
public abstract class AnalyticsBaseBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at the declaration, so it is not a compile-time
   * constant and is read at run time.
   */
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * One of the two FloatingActionButtons. floatingAddButton is the other, and the constructor
   * takes them at different positions: second and twenty-fifth among the views.
   */
  public final FloatingActionButton addButton;

  public final TextView emptyLabel;

  /**
   * A single label for the whole screen, separate from the per-section counts sectionOneCount and
   * sectionTwoCount.
   */
  public final TextView countLabel;

  /**
   * Container of section one. Its ExpandingListView, title and count are held in their own fields.
   */
  public final LinearLayout sectionOne;

  public final ExpandingListView itemsListOne;

  /**
   * Container of section two, mirroring sectionOne with its own list, title and count.
   */
  public final LinearLayout sectionTwo;

  public final ExpandingListView itemsListTwo;

  public final FloatingActionButton floatingAddButton;

  public final TextView footerLabel;

  /**
   * Passed between the section-two views and the value labels in the constructor, not next to the
   * other status views.
   */
  public final CircularProgressIndicator progressIndicator;

  public final LinearLayout listHeader;

  public final TextView sectionOneTitle;

  public final TextView sectionOneCount;

  public final TextView sectionTwoTitle;

  public final TextView sectionTwoCount;

  /**
   * The nine value labels arrive as one unbroken run of constructor parameters, in number order.
   * The run comes after progressIndicator and before floatingAddButton.
   */
  public final TextView valueLabelOne;

  public final TextView valueLabelTwo;

  public final TextView valueLabelThree;

  public final TextView valueLabelFour;

  public final TextView valueLabelFive;

  public final TextView valueLabelSix;

  public final TextView valueLabelSeven;

  public final TextView valueLabelEight;

  public final TextView valueLabelNine;

  /**
   * The parameter order differs from the field order; for example, listHeader comes first here but
   * is declared near the end. Most arguments are TextViews, so swapping any two compiles and binds
   * the wrong label. AnalyticsBinding passes these from its bindings array in exactly this order.
   */
  public AnalyticsBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final LinearLayout bindListHeader, final FloatingActionButton bindAddButton,
      final TextView bindEmptyLabel, final TextView bindCountLabel,
      final LinearLayout bindSectionOne, final ExpandingListView bindItemsListOne,
      final TextView bindSectionOneTitle, final TextView bindSectionOneCount,
      final LinearLayout bindSectionTwo, final ExpandingListView bindItemsListTwo,
      final TextView bindSectionTwoTitle, final TextView bindSectionTwoCount,
      final CircularProgressIndicator bindProgressIndicator,
      final TextView bindValueLabelOne, final TextView bindValueLabelTwo,
      final TextView bindValueLabelThree, final TextView bindValueLabelFour,
      final TextView bindValueLabelFive, final TextView bindValueLabelSix,
      final TextView bindValueLabelSeven, final TextView bindValueLabelEight,
      final TextView bindValueLabelNine,
      final FloatingActionButton bindFloatingAddButton, final TextView bindFooterLabel) {
    // The zero declares no observed local fields, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    // Fields are assigned in parameter order, not declaration order. Each field takes the
    // parameter with the same name after the bind prefix, so adding a view needs a field, a
    // parameter and an assignment here.
    this.listHeader = bindListHeader;
    this.addButton = bindAddButton;
    this.emptyLabel = bindEmptyLabel;
    this.countLabel = bindCountLabel;
    this.sectionOne = bindSectionOne;
    this.itemsListOne = bindItemsListOne;
    this.sectionOneTitle = bindSectionOneTitle;
    this.sectionOneCount = bindSectionOneCount;
    this.sectionTwo = bindSectionTwo;
    this.itemsListTwo = bindItemsListTwo;
    this.sectionTwoTitle = bindSectionTwoTitle;
    this.sectionTwoCount = bindSectionTwoCount;
    this.progressIndicator = bindProgressIndicator;
    this.valueLabelOne = bindValueLabelOne;
    this.valueLabelTwo = bindValueLabelTwo;
    this.valueLabelThree = bindValueLabelThree;
    this.valueLabelFour = bindValueLabelFour;
    this.valueLabelFive = bindValueLabelFive;
    this.valueLabelSix = bindValueLabelSix;
    this.valueLabelSeven = bindValueLabelSeven;
    this.valueLabelEight = bindValueLabelEight;
    this.valueLabelNine = bindValueLabelNine;
    this.floatingAddButton = bindFloatingAddButton;
    this.footerLabel = bindFooterLabel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id but keeps nothing, so binding a variable to this layout has no
    // effect on its views.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never reports a change, because no fields are observed.
    return false;
  }
}
