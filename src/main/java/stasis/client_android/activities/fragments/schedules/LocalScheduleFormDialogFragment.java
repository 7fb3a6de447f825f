/*
 * Builds the local schedule form and finds the schedule it edits. onCreateView inflates the dialog
 * layout and binds its date and time bar, interval input, info layout and save button into one
 * FormFields. It picks the schedule to edit from the argument key. The form then starts through an
 * ActionDispatcher, given a ScheduleState of that schedule (or null for a new one) and the
 * activity-scoped SchedulesViewModel, the same instance the schedules list uses.
 */
package stasis.client_android.activities.fragments.schedules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.arguments.ArgumentRegistry;
import app.binding.InputDurationBaseBinding;
import app.layouts.IncludedBarBinding;
import dispatch.ActionDispatcher;
import layouts.FormFields;
import schedules.ScheduleEditorFragment;
import schedules.ScheduleState;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.schedules.Schedule;
import viewmodels.SchedulesViewModel;

/**
 * The form of a local schedule: its name, start date and time and its interval (amount and unit). Its argument
 * key is "new-..." for a new schedule or "<id>-..." to edit that local schedule.
 */
public class LocalScheduleFormDialogFragment extends ScheduleEditorFragment {
    public final String argumentKey = ArgumentRegistry.ARGUMENTS_KEY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_local_schedule_form, container, false);
        IncludedBarBinding bar = IncludedBarBinding.bind(view.findViewById(R.id.schedule_date_time_bar));
        InputDurationBaseBinding interval = DataBindingUtil.bind(view.findViewById(R.id.schedule_interval));
        FormFields fields = new FormFields(view.findViewById(R.id.schedule_info_layout),
            view.findViewById(R.id.schedule_save_button), bar, interval);
        SchedulesViewModel schedules = new ViewModelProvider(requireActivity()).get(SchedulesViewModel.class);
        // With no argument under that key, the form falls back to the new-schedule key.
        String key = requireArguments().getString(argumentKey, "new-LocalScheduleFormDialogFragment");
        // Only the suffix's length is cut, so the key must end with that suffix:
        // "new-LocalScheduleFormDialogFragment" leaves "new", which matches no schedule id, so
        // existing stays null.
        String id = key.substring(0, key.length() - "-LocalScheduleFormDialogFragment".length());
        Schedule existing = null;
        // A local list that has not been loaded counts as empty; the loop has no break, so with
        // duplicate ids the last match is the one edited.
        for (Schedule schedule : schedules.localSchedules.getValue() != null ? schedules.localSchedules.getValue() : java.util.Collections.<Schedule>emptyList()) {
            if (schedule.getId().toString().equals(id)) {
                existing = schedule;
            }
        }
        new ActionDispatcher(this, 19, fields).invoke(new ScheduleState(existing, schedules));
        return view;
    }
}
