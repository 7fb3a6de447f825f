/*
 * Handles the rule and schedule form buttons with one class: each constructor fills the five
 * untyped fields for its kinds, and onClick casts them back by kind. The save kinds read the
 * form's views, build the value, hand it on and dismiss the form. The time kind only edits the
 * time button's text, which the schedule save later parses, so both must use the same
 * RecoveryDestination formatter for the context.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;

import app.binding.InputDurationBaseBinding;
import app.layouts.IncludedBarBinding;
import app.metadata.codec.InternalUtils;
import app.network.internal.RecoveryDestination;
import datetime.IsoFormat;
import extensions.IntervalFormatter;
import filters.ExcludeOperation;
import filters.IncludeOperation;
import filters.RuleRecord;
import layouts.FormFields;
import net.valsarex.SessionHolder;
import rules.RuleFormArguments;
import rules.RuleFormFragment;
import schedules.ScheduleEditorFragment;
import schedules.ScheduleState;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.schedules.Schedule;

/**
 * The form buttons of the rule and local schedule forms, by kind: 4 saves the rule form, 5 saves the local
 * schedule form, 6 opens the schedule form's time picker (24 h when the clock-format setting says so).
 */
public final class FormButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object form;
    public final Object values;
    public final Object fields;
    public final Object state;

    /** Kind 4: the rule form, its definition labels (label to id), its views and its arguments. */
    public FormButtonListener(RuleFormFragment form, Map<String, UUID> labels, SessionHolder fields, RuleFormArguments arguments, int kind) {
        this.kind = kind;
        this.form = form;
        this.values = labels;
        this.fields = fields;
        this.state = arguments;
    }

    /** Kinds 5 (state: the ScheduleState) and 6 (state: the preferences). */
    public FormButtonListener(FormFields fields, Context context, Object state, ScheduleEditorFragment form, int kind) {
        this.kind = kind;
        this.form = form;
        this.values = context;
        this.fields = fields;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                SessionHolder views = (SessionHolder) fields;
                RuleFormArguments arguments = (RuleFormArguments) state;
                // The definition is looked up by the label chosen in the drop-down; text that is
                // not a label gives null, which RuleRecord takes as a rule for all definitions.
                UUID definition = ((Map<String, UUID>) values).get(((AutoCompleteTextView) views.getSecondary()).getText().toString());
                // The operation is exclude only when the exclude button is checked; any other
                // state, including none checked, gives include.
                boolean exclude = ((MaterialButtonToggleGroup) views.getExtra()).getCheckedButtonId() == R.id.rule_operation_exclude;
                String directory = text(((TextInputLayout) views.getTertiary()).getEditText());
                String pattern = text(((TextInputLayout) views.getListeners()).getEditText());
                // A new rule keeps id 0 so it is stored as new; editing a rule keeps that rule's
                // id.
                long id = arguments.rule != null ? arguments.rule.id : 0L;
                arguments.onRuleSaved.invoke(new RuleRecord(id, exclude ? ExcludeOperation.INSTANCE : IncludeOperation.INSTANCE,
                    directory, pattern, definition));
                ((RuleFormFragment) form).dismiss();
                return;
            }
            case 5: {
                FormFields views = (FormFields) fields;
                Context context = (Context) values;
                ScheduleState scheduleState = (ScheduleState) state;
                IncludedBarBinding bar = (IncludedBarBinding) views.bar;
                // Date and time are parsed back from the bar buttons' text with the context's
                // formatters; text in any other format throws DateTimeParseException.
                LocalDate date = LocalDate.parse(bar.dateButton.getText(), RecoveryDestination.dateFormatter(context));
                LocalTime time = LocalTime.parse(bar.timeButton.getText(), RecoveryDestination.timeFormatter(context));
                InputDurationBaseBinding interval = (InputDurationBaseBinding) views.interval;
                // An empty amount counts as 1 and a null unit as days, so an empty amount with an
                // unrecognised unit saves a one-day interval; amount text that is not an integer
                // throws NumberFormatException.
                String amount = text(interval.inputLayout.getEditText());
                ChronoUnit unit = IntervalFormatter.unitOf(text(interval.outputLayout.getEditText()), context);
                // An edited schedule keeps its id and creation time; a new one gets a random id
                // and now as its creation time.
                Schedule existing = scheduleState.schedule;
                Instant now = Instant.now();
                // Every schedule saved here gets false as its third argument and now as its last
                // update time.
                scheduleState.schedules.put(new Schedule(
                    existing != null ? existing.getId() : UUID.randomUUID(),
                    text(((TextInputLayout) views.input).getEditText()),
                    false,
                    LocalDateTime.of(date, time),
                    IntervalFormatter.fromAmountAndUnit(amount.isEmpty() ? 1 : Integer.parseInt(amount), unit != null ? unit : ChronoUnit.DAYS),
                    existing != null ? existing.getCreated() : now,
                    now));
                ((ScheduleEditorFragment) form).dismiss();
                return;
            }
            default: {
                FormFields views = (FormFields) fields;
                Context context = (Context) values;
                Button button = ((IncludedBarBinding) views.bar).timeButton;
                // The picker opens at the time currently shown on the button.
                LocalTime current = RecoveryDestination.parseTime(button.getText(), context);
                MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder()
                    .setHour(current.getHour())
                    .setMinute(current.getMinute());
                // switch to a 24-hour clock if configured
                if (InternalUtils.getDateTimeFormat((SharedPreferences) state).equals(IsoFormat.INSTANCE)) {
                    builder.setTimeFormat(TimeFormat.CLOCK_24H);
                }
                MaterialTimePicker picker = builder.build();
                // On OK the chosen time is written back through the same formatter, so kind 5 can
                // parse it; cancel leaves the button unchanged.
                picker.addOnPositiveButtonClickListener(v ->
                    button.setText(RecoveryDestination.timeFormatter(context).format(LocalTime.of(picker.getHour(), picker.getMinute()))));
                // The picker is shown in the schedule form's child fragment manager, with its own
                // toString as the tag.
                picker.show(((ScheduleEditorFragment) form).getChildFragmentManager(), picker.toString());
            }
        }
    }

    /**
     * A null EditText reads as empty text, and input is trimmed, so spaces alone count as empty;
     * e.g. an amount of "  " becomes 1.
     */
    private static String text(EditText input) {
        return input != null ? input.getText().toString().trim() : "";
    }
}
