package stasis.client_android.activities.fragments.schedules;

import schedules.ScheduleDeleteFragment;

/** The schedules screen as its "new local schedule" button knows it: the form opens on its child fragment manager. */
public abstract class SchedulesFragment extends ScheduleDeleteFragment {
}
