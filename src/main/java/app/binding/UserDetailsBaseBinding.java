/*
 * Holds the user details screen's views and six included row bindings in final fields, shared by
 * the compact and full variants. Each variant's create maps its own slots and passes the results
 * here in one fixed argument order, so the variants differ only in where each view sits. Dirty
 * state lives in the subclasses.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract base for the limits layouts. The six rows are included TwoTextBaseBinding children, so
 * subclasses must forward dirty checks, resets and executeBindingsOn calls to every row.
 */
public abstract class UserDetailsBaseBinding extends ViewDataBinding {
    /**
     * Both variants fill this from slot 9. The root is the separate view argument.
     */
    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout detailsLayout;
    /**
     * Declared as TwoTextBaseBinding. create fills these with LimitsRowBinding instances taken
     * from slots 2 to 7.
     */
    public final TwoTextBaseBinding firstRow;
    public final TwoTextBaseBinding secondRow;
    public final TwoTextBaseBinding thirdRow;
    public final TwoTextBaseBinding fourthRow;
    public final TwoTextBaseBinding fifthRow;
    public final TwoTextBaseBinding sixthRow;
    /**
     * Compact and full layouts fill these from different slots: summary from 11 or 13, progress
     * from 8, chips from 12 or 14, and footer from 14 or 17.
     */
    public final TextView summaryView;
    public final CircularProgressIndicator progressIndicator;
    public final ChipGroup chipGroup;
    public final TextView footerView;

    public UserDetailsBaseBinding(DataBindingComponent bindingComponent, View view, View rootView, TextView titleView, TextView subtitleView, LinearLayout detailsLayout, TwoTextBaseBinding firstRow, TwoTextBaseBinding secondRow, TwoTextBaseBinding thirdRow, TwoTextBaseBinding fourthRow, TwoTextBaseBinding fifthRow, TwoTextBaseBinding sixthRow, TextView summaryView, CircularProgressIndicator progressIndicator, ChipGroup chipGroup, TextView footerView) {
        // 6 equals the number of included row bindings, just as InputRowBinding passes 1 for its
        // one included binding.
        super(bindingComponent, view, 6);
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsLayout = detailsLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.summaryView = summaryView;
        this.progressIndicator = progressIndicator;
        this.chipGroup = chipGroup;
        this.footerView = footerView;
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
