package stasis.client_android.activities.fragments.schedules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.UUID;

import app.binding.ListFabBaseBinding;
import app.nav.directions.SchedulesAdapter;
import app.rules.RuleActionTask;
import kotlin.Unit;
import schedules.ScheduleDeleteFragment;
import viewmodels.SchedulesViewModel;
import stasis.client_android.R;

/**
 * The schedules: the server's public ones and this device's local ones; the add button opens the local schedule
 * form, a local schedule opens the form to edit it and its delete button removes it after a confirmation.
 */
public class ScheduleFragment extends ScheduleDeleteFragment {
    public ListFabBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedules, container, false);
        SchedulesViewModel schedules = new ViewModelProvider(requireActivity()).get(SchedulesViewModel.class);
        deleteSchedule = id -> {
            schedules.delete((UUID) id);
            return Unit.INSTANCE;
        };
        SchedulesAdapter adapter = new SchedulesAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.fabButton.setOnClickListener(view -> new RuleActionTask("new", 2, this).invoke());
        schedules.localSchedules.observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            binding.emptyLabel.setText(list.isEmpty() ? getString(R.string.schedules_empty) : "");
        });
        return binding.getRoot();
    }
}
