/*
 * The home screen, filled from two LiveData sources observed for the view's lifecycle: the latest
 * dataset entry, and up to three latest backup operations. Each callback first hides its own
 * progress indicator, then fills its status text and items. Taps navigate with generated action
 * objects that carry the entry id, or the operation with the "backup" type. The action button
 * navigates to the definitions list by destination id.
 */
package stasis.client_android.activities.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsViewModel;
import app.binding.HomeBaseBinding;
import app.formatting.FormattingKt;
import app.navigation.args.HomeToEntryDetailsAction;
import app.navigation.args.HomeToOperationDetailsAction;
import app.state.BackupState;
import stasis.client_android.R;
import viewmodels.DatasetsViewModel;
import viewmodels.OperationsViewModel;

/**
 * The home screen: the latest dataset entry (opens its details) and the latest operations (each opens its
 * details); the action button goes to the dataset definitions to start a backup.
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        NavController navController = NavHostFragment.findNavController(this);
        binding.actionButton.setOnClickListener(view -> navController.navigate(R.id.datasetDefinitionListFragment));

        // A null entry means there is none yet: the status says so, and any title, subtitle or
        // click listener already set is left as it was.
        new DatasetsViewModel(model, LifecycleOwnerKt.getLifecycleScope(this)).latestEntry().observe(getViewLifecycleOwner(), entry -> {
            binding.detailsProgress.setVisibility(View.GONE);
            if (entry == null) {
                binding.detailsStatus.setText(R.string.home_no_entries);
                return;
            }
            binding.detailsStatus.setText(getString(R.string.home_latest_entry, FormattingKt.formatAsDateTime(entry.getCreated(), requireContext())));
            binding.titleView.setText(entry.getId().toString());
            // The count shown is the size of the entry's data collection.
            binding.subtitleView.setText(getString(R.string.home_entry_files, entry.getData().size()));
            // The listener captures this entry, so each later emission replaces it with one for
            // the newer entry.
            binding.statusLayout.setOnClickListener(view -> navController.navigate(new HomeToEntryDetailsAction(entry.getId())));
        });

        // The number of labels sets how many operations are requested, so the list is never longer
        // than the labels that can show it.
        TextView[] labels = {binding.firstLabel, binding.secondLabel, binding.thirdLabel};
        new OperationsViewModel(requireContext()).latest(labels.length).observe(getViewLifecycleOwner(), operations -> {
            binding.jobsProgress.setVisibility(View.GONE);
            binding.jobsStatus.setText(operations.isEmpty() ? getString(R.string.home_no_operations) : getString(R.string.home_latest_operations));
            // Labels past the end of the list are hidden; for example two operations fill the
            // first two labels and hide the third.
            for (int i = 0; i < labels.length; i++) {
                TextView label = labels[i];
                if (i >= operations.size()) {
                    label.setVisibility(View.GONE);
                    continue;
                }
                BackupState state = operations.get(i);
                label.setVisibility(View.VISIBLE);
                // A null completion time picks the "running" text, a set one the "completed" text;
                // both show the start time.
                label.setText(getString(state.completed == null ? R.string.home_operation_running : R.string.home_operation_completed,
                    FormattingKt.formatAsDateTime(state.started, requireContext())));
                // state is local to each iteration, so each label navigates to its own operation.
                label.setOnClickListener(view -> navController.navigate(new HomeToOperationDetailsAction(state.operation, "backup")));
            }
        });
        return binding.getRoot();
    }
}
