package stasis.client_android.activities.fragments.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.binding.ViewDataBindingBase;
import app.formatting.FormattingKt;
import app.state.BackupState;
import stasis.client_android.R;
import viewmodels.OperationsViewModel;

/**
 * One operation: its type, when it started and finished, its stages with their steps, and its failures.
 */
public class OperationDetailsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_details, container, false);
        UUID operation = (UUID) requireArguments().getSerializable("operation");
        String operationType = requireArguments().getString("operationType");
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        new OperationsViewModel(requireContext()).backup(operation).observe(getViewLifecycleOwner(), state -> {
            if (state == null) {
                return;
            }
            binding.nameView.setText(operation.toString());
            binding.emailView.setText(operationType != null ? operationType : "");
            binding.dateView.setText(FormattingKt.formatAsDateTime(state.started, requireContext()));
            binding.statusView.setText(state.completed != null
                ? getString(R.string.operation_completed, FormattingKt.formatAsDateTime(state.completed, requireContext()))
                : getString(R.string.operation_running));
            List<String> stages = new ArrayList<>();
            for (Map.Entry<String, Integer> stage : OperationsViewModel.stages(state).entrySet()) {
                stages.add(getString(R.string.operation_stage, stage.getKey(), stage.getValue()));
            }
            binding.firstList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, stages));
            List<String> failures = OperationsViewModel.failures(state);
            binding.countView.setText(String.valueOf(failures.size()));
            binding.secondList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, failures));
        });
        return binding.getRoot();
    }
}
