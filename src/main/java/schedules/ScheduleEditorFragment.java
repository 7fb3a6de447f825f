package schedules;

import androidx.fragment.app.DialogFragment;

/** The dialog whose form edits a local schedule. */
public abstract class ScheduleEditorFragment extends DialogFragment {
}
