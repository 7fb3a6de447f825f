/*
 * Opens a Material date picker when the form's date button is clicked. The confirmed selection is
 * routed through an ActionDispatcher of kind 20, which holds the form fields and the context.
 */
package actions;

import android.content.Context;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import dispatch.ActionDispatcher;
import layouts.FormFields;
import schedules.ScheduleEditorFragment;

/** Kind 6: the local schedule form's date button opens a date picker; the picked date goes on the button. */
public final class DatePickerListener implements View.OnClickListener {
    public final FormFields fields;
    public final Context context;
    public final ScheduleEditorFragment fragment;
    public final int kind;

    public DatePickerListener(FormFields fields, Context context, ScheduleEditorFragment fragment, int kind) {
        this.fields = fields;
        this.context = context;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
        ActionDispatcher picked = new ActionDispatcher(fields, 20, context);
        // Only the positive button is wired, so cancelling or dismissing the picker leaves the
        // form unchanged; the selection arrives as a Long of epoch milliseconds.
        picker.addOnPositiveButtonClickListener(picked::invoke);
        // The child fragment manager ties the picker to the editor fragment, and the picker's own
        // toString serves as its fragment tag.
        picker.show(fragment.getChildFragmentManager(), picker.toString());
    }
}
