/*
 * Shows the public and local schedules in one list. A MediatorLiveData joins the server's public
 * schedules with the activity-scoped local schedules. Whenever either source emits, the list is
 * rebuilt from the current value of both, server ones first, and handed to the adapter. The
 * inherited context and deleteSchedule fields are set before the adapter is created from this
 * fragment, and deleting goes through the shared SchedulesViewModel.
 */
package stasis.client_android.activities.fragments.schedules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.binding.SchedulesBaseBinding;
import app.nav.directions.SchedulesAdapter;
import app.rules.RuleActionTask;
import kotlin.Unit;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.schedules.Schedule;
import viewmodels.PublicSchedulesKt;
import viewmodels.SchedulesViewModel;

/**
 * The schedules: the server's public ones, then this device's local ones; the add button opens the local schedule
 * form, a local schedule opens the form to edit it and its delete button removes it after a confirmation.
 */
public class ScheduleFragment extends SchedulesFragment {
    public SchedulesBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedules, container, false);
        SchedulesViewModel schedules = new ViewModelProvider(requireActivity()).get(SchedulesViewModel.class);
        // The id arrives untyped and is cast to UUID; any other type throws ClassCastException.
        deleteSchedule = id -> {
            schedules.delete((UUID) id);
            return Unit.INSTANCE;
        };
        SchedulesAdapter adapter = new SchedulesAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.fabButton.setOnClickListener(view -> new RuleActionTask("new", 2, this).invoke());
        MediatorLiveData<List<Schedule>> all = new MediatorLiveData<>();
        LiveData<List<Schedule>> server = PublicSchedulesKt.publicSchedules(AnalyticsViewModel.of(context), LifecycleOwnerKt.getLifecycleScope(this));
        // One observer serves both sources and ignores the value that changed, reading both
        // current values instead; a source that has not emitted yet counts as empty, so 2 public
        // and no local schedules give a list of 2.
        Observer<List<Schedule>> update = changed -> {
            List<Schedule> list = new ArrayList<>();
            if (server.getValue() != null) list.addAll(server.getValue());
            if (schedules.localSchedules.getValue() != null) list.addAll(schedules.localSchedules.getValue());
            all.setValue(list);
        };
        all.addSource(server, update);
        all.addSource(schedules.localSchedules, update);
        // The mediator emits only after one of its sources does, so the empty label is set once
        // the first data arrives.
        all.observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            binding.emptyLabel.setText(list.isEmpty() ? getString(R.string.schedules_empty) : "");
        });
        return binding.getRoot();
    }
}
