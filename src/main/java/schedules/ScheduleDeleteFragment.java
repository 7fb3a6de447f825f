/*
 * A fragment base whose untyped one-argument delete callback and Context are public fields, both
 * null until assigned.
 */
package schedules;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/** A screen that removes a local schedule (by its id) after a confirmation, and the context of its toast. */
public abstract class ScheduleDeleteFragment extends Fragment {
    public Function1 deleteSchedule;
    public Context context;
}
