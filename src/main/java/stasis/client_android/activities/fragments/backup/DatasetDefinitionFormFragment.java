/*
 * Creates or edits a dataset definition in one form. onCreateView picks the mode from the optional
 * "definition" id. With no id, the form shows at once and submit creates a definition. With an id,
 * the form waits behind a progress indicator while the definition streams to
 * DefinitionLoadObserver. saveDefinition reads both retention rows and sends a create or update
 * request through the fragment's DatasetsViewModel. fillForm and fillRetention write a loaded
 * definition into the same fields that readRetention reads back.
 */
package stasis.client_android.activities.fragments.backup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionFormBaseBinding;
import app.binding.InputRowBinding;
import app.nav.directions.ApiResultCallback;
import app.nav.directions.DefinitionDisplayName;
import app.nav.directions.DefinitionLoadObserver;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition;
import stasis.client_android.lib.model.server.api.requests.UpdateDatasetDefinition;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import viewmodels.DatasetsViewModel;

/**
 * The form of a dataset definition: its name and how long and how many of its existing and removed versions are
 * kept. Without a "definition" argument it creates one; with it, it loads that definition and updates it.
 */
public class DatasetDefinitionFormFragment extends Fragment {
    /**
     * Set in onCreateView. saveDefinition reaches it through its fragment argument, so it must not
     * run before the view is created.
     */
    public DatasetsViewModel datasets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        DatasetDefinitionFormBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dataset_definition_form, container, false);
        AnalyticsViewModel viewModel = AnalyticsViewModel.of(requireContext());
        datasets = new DatasetsViewModel(viewModel, LifecycleOwnerKt.getLifecycleScope(this));
        NavController navController = NavHostFragment.findNavController(this);
        // Missing arguments and a missing key both give null, which means a new definition.
        UUID existing = getArguments() != null ? (UUID) getArguments().getSerializable("definition") : null;
        if (existing == null) {
            // There is nothing to load, so the form is shown at once.
            binding.progressIndicator.setVisibility(View.GONE);
            binding.scrollContainer.setVisibility(View.VISIBLE);
            DefinitionDisplayName name = new DefinitionDisplayName(binding.inputLayout);
            // Passing null as the last argument selects the create branch of saveDefinition.
            binding.submitButton.setOnClickListener(view -> saveDefinition(name, context, viewModel, binding, navController, this, null));
        } else {
            binding.progressIndicator.setVisibility(View.VISIBLE);
            binding.scrollContainer.setVisibility(View.GONE);
            // Observed with the view's lifecycle, so the observer stops when the form's view goes
            // away.
            datasets.definition(existing).observe(getViewLifecycleOwner(),
                new DefinitionLoadObserver(binding, this, viewModel, context, navController));
        }
        return binding.getRoot();
    }

    /** Puts the definition's values into the form; the name field gives the name shown after saving. */
    public DefinitionDisplayName fillForm(DatasetDefinitionFormBaseBinding binding, DatasetDefinition definition) {
        binding.inputLayout.getEditText().setText(definition.getInfo());
        // The first row holds existing versions and the second removed versions, the same order in
        // which saveDefinition reads them.
        fillRetention(binding.sectionOne, definition.getExistingVersions());
        fillRetention(binding.sectionTwo, definition.getRemovedVersions());
        return new DefinitionDisplayName(binding.inputLayout);
    }

    /**
     * Creates the definition (no existing one) or updates the existing one with the form's values; the result
     * goes to an ApiResultCallback (kind 0 create, 1 update), which reports it and leaves the form.
     */
    public static void saveDefinition(DefinitionDisplayName name, Context context, AnalyticsViewModel viewModel,
                                      DatasetDefinitionFormBaseBinding binding, NavController navController,
                                      DatasetDefinitionFormFragment fragment, DatasetDefinition definition) {
        DatasetDefinition.Retention existingVersions = readRetention(binding.sectionOne);
        DatasetDefinition.Retention removedVersions = readRetention(binding.sectionTwo);
        if (definition == null) {
            // A new definition is tied to this device's id, and its name comes from the form's
            // name field.
            CreateDatasetDefinition request = new CreateDatasetDefinition(name.name(), fragment.datasets.deviceId(), 1,
                existingVersions, removedVersions);
            fragment.datasets.createDefinition(request, new ApiResultCallback(viewModel, context, binding, fragment, name, navController, 0));
        } else {
            // Redundant copies are carried over unchanged, since the form has no field for them.
            UpdateDatasetDefinition request = new UpdateDatasetDefinition(name.name(), definition.getRedundantCopies(),
                existingVersions, removedVersions);
            fragment.datasets.updateDefinition(definition.getId(), request, new ApiResultCallback(viewModel, context, binding, fragment, name, navController, 1));
        }
    }

    private static void fillRetention(InputRowBinding row, DatasetDefinition.Retention retention) {
        Integer versions = retention.getPolicy().getVersions();
        // A null version count leaves the field empty, which readRetention turns back into null.
        row.firstLayout.getEditText().setText(versions != null ? String.valueOf(versions) : "");
        row.secondLayout.getEditText().setText(retention.getPolicy().getPolicyType());
        // Only whole days are shown: a 36-hour duration appears as 1 and is saved back as 1 day.
        row.inputHolder.setText(String.valueOf(retention.getDuration().toDays()));
    }

    private static DatasetDefinition.Retention readRetention(InputRowBinding row) {
        // Trimmed, so " 5 " reads as 5.
        String versions = row.firstLayout.getEditText().getText().toString().trim();
        String policy = row.secondLayout.getEditText().getText().toString().trim();
        String days = row.inputHolder.inputLayout.getEditText().getText().toString().trim();
        return new DatasetDefinition.Retention(
            new DatasetDefinition.Retention.Policy(policy.isEmpty() ? (versions.isEmpty() ? "all" : "at-most") : policy,
                versions.isEmpty() ? null : Integer.valueOf(versions)),
            java.time.Duration.ofDays(days.isEmpty() ? 0 : Long.parseLong(days)));
    }
}
