/*
 * Shows one operation, identified by the "operation" UUID and "operationType" string in the
 * fragment arguments. It observes both the backup and the recovery state for that id, and show
 * renders whichever arrives non-null. The same screen therefore serves both kinds, and null states
 * leave the views as they were. show fills the bound views from the state's times, its
 * stage-to-step map and its failure list, building new list adapters on every update.
 */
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
import java.time.Instant;
import java.util.UUID;

import app.binding.OperationDetailsBaseBinding;
import app.formatting.FormattingKt;
import stasis.client_android.R;
import viewmodels.OperationsViewModel;

/**
 * One operation (a backup or a recovery): its type, when it started and finished, its stages with their steps, and its
 * failures.
 */
public class OperationDetailsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OperationDetailsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_details, container, false);
        UUID operation = (UUID) requireArguments().getSerializable("operation");
        String operationType = requireArguments().getString("operationType");
        OperationsViewModel operations = new OperationsViewModel(requireContext());
        operations.backup(operation).observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                show(binding, operation, operationType, state.started, state.completed,
                    OperationsViewModel.stages(state), OperationsViewModel.failures(state));
            }
        });
        operations.recovery(operation).observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                show(binding, operation, operationType, state.started, state.completed,
                    OperationsViewModel.stages(state), OperationsViewModel.failures(state));
            }
        });
        return binding.getRoot();
    }

    private void show(OperationDetailsBaseBinding binding, UUID operation, String operationType, Instant started, Instant completed,
                      Map<String, Integer> stageSteps, List<String> failures) {
        binding.operationIdView.setText(operation.toString());
        // A missing type is shown as empty text rather than the word null.
        binding.operationTypeView.setText(operationType != null ? operationType : "");
        binding.startedView.setText(FormattingKt.formatAsDateTime(started, requireContext()));
        // No completion time means the operation is still running, so the running text replaces a
        // formatted date.
        binding.completedView.setText(completed != null
            ? getString(R.string.operation_completed, FormattingKt.formatAsDateTime(completed, requireContext()))
            : getString(R.string.operation_running));
        // Each map entry becomes one line: a stage named s with 3 steps is formatted by
        // operation_stage from (s, 3). Lines follow the map's own iteration order.
        List<String> stages = new ArrayList<>();
        for (Map.Entry<String, Integer> stage : stageSteps.entrySet()) {
            stages.add(getString(R.string.operation_stage, stage.getKey(), stage.getValue()));
        }
        binding.stageList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, stages));
        // The count is the list's size, so an operation with no failures shows 0 above an empty
        // failure list.
        binding.failureCountView.setText(String.valueOf(failures.size()));
        binding.failureList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, failures));
    }
}
