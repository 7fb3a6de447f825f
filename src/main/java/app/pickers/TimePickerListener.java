/*
 * Click handler that turns the picker's hour and minute into a LocalTime, writes that time onto a
 * button with the context's time formatter and then runs a callback.
 */
package app.pickers;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;

import app.network.internal.RecoveryDestination;
import kotlin.jvm.functions.Function0;

/**
 * The positive button of the recovery's or the search's time picker (kind 2): the picked time goes on the time
 * button, then the screen's action runs with it (the recovery screen refreshes, the search takes the time).
 */
public final class TimePickerListener implements View.OnClickListener {
    public final int kind;
    public final Button button;
    public final MaterialTimePicker picker;
    public final Context context;
    /**
     * Invoked with no arguments, and its result is ignored.
     */
    public final Function0<?> action;

    public TimePickerListener(Button button, MaterialTimePicker picker, Context context, Function0<?> action, int kind) {
        this.kind = kind;
        this.button = button;
        this.picker = picker;
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // getHour runs from 0 to 23, so hour 14 and minute 5 become 14:05.
        LocalTime time = LocalTime.of(picker.getHour(), picker.getMinute());
        button.setText(RecoveryDestination.timeFormatter(context).format(time));
        // Runs after the text is set, so an action that reads the button sees the new time.
        action.invoke();
    }
}
