/*
 * Shows one definition, chosen by the id in the navigation arguments. Two live streams from
 * DatasetsViewModel keep the view in step: the definition itself and its entries. The
 * deleteDefinition function set in onCreateView deletes by id and leaves the screen. The name row
 * opens the form with the same id, and the button asks BackupViewModel to start a backup.
 */
package stasis.client_android.activities.fragments.backup;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionDetailsBaseBinding;
import app.nav.directions.ActionCallback;
import app.nav.directions.DatasetDefinitionDetailsArgs;
import app.nav.directions.EntriesAdapter;
import app.navigation.args.ClipboardOrEntryClickHandler;
import datasets.DatasetsFragment;
import dispatch.ActionDispatcher;
import stasis.client_android.R;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import viewmodels.BackupViewModel;
import viewmodels.DatasetsViewModel;

/**
 * One dataset definition: its summary, its entries (an entry opens its details), edit, delete with confirmation
 * and the backup button that starts a backup of it in the engine.
 */
public class DatasetDefinitionDetailsFragment extends DatasetsFragment {
    public DatasetDefinitionDetailsBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited context is set first because showDefinition and the notification lookup
        // below read it.
        context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dataset_definition_details, container, false);
        DatasetDefinitionDetailsArgs args = DatasetDefinitionDetailsArgs.fromBundle(requireArguments());
        UUID id = args.definitionId;
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        DatasetsViewModel datasets = new DatasetsViewModel(model, LifecycleOwnerKt.getLifecycleScope(this));
        NavController navController = NavHostFragment.findNavController(this);
        // Deletes by the id it is given, then pops this screen off the back stack. It returns Unit
        // because it is called as a Kotlin function.
        deleteDefinition = definitionId -> {
            datasets.deleteDefinition((UUID) definitionId);
            navController.popBackStack();
            return kotlin.Unit.INSTANCE;
        };

        EntriesAdapter entries = new EntriesAdapter(new ClipboardOrEntryClickHandler(navController, this, 1));
        binding.appsRecycler.setAdapter(entries);
        // Each emission redraws the summary and rebinds the delete click, so the confirmation
        // names the most recently delivered definition. Observing with the view's lifecycle ends
        // updates when the view is destroyed, even if the fragment stays.
        datasets.definition(id).observe(getViewLifecycleOwner(), definition -> showDefinition(definition, args.isDefault));
        datasets.entries(id).observe(getViewLifecycleOwner(), list -> {
            entries.submitList(list);
            // An empty list shows the no-items text and hides the list; a single entry reverses
            // both.
            binding.noItems.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            binding.appsRecycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        });

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // A new BackupViewModel is made on each tap. The callback receives the notification
        // manager, context, this fragment and the navigation controller.
        binding.button.setOnClickListener(view -> new BackupViewModel(model).startBackup(this, id,
            new ActionCallback(notificationManager, context, this, navController, 0)));
        binding.accountName.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The "definition" key with a UUID value is what DatasetDefinitionFormFragment reads,
            // so the form opens on this definition instead of a blank one.
            bundle.putSerializable("definition", id);
            navController.navigate(R.id.action_datasetDefinitionDetailsFragment_to_datasetDefinitionFormFragment, bundle);
        });
        return binding.getRoot();
    }

    private void showDefinition(DatasetDefinition definition, boolean isDefault) {
        binding.accountName.setText(definition.getInfo());
        binding.accountId.setText(definition.getId().toString());
        binding.accountCountry.setText(getString(R.string.definition_details_copies, definition.getRedundantCopies()));
        binding.accountPackageCount.setText(getString(R.string.definition_details_versions,
            DatasetsViewModel.retentionText(definition.getExistingVersions(), context),
            DatasetsViewModel.retentionText(definition.getRemovedVersions(), context)));
        // A non-default definition clears the label, so no text from an earlier emission is left
        // in place.
        binding.accountUser.setText(isDefault ? getString(R.string.definition_details_default) : "");
        binding.accountIcon.setOnClickListener(view -> {
            ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
            dialog.setDialogTitle(getString(R.string.definition_remove_confirm_title));
            dialog.setDialogMessage(getString(R.string.definition_remove_confirm_message, definition.getInfo()));
            // The confirm action is built from the definition of this emission, not from a later
            // one.
            dialog.onConfirm = new ActionDispatcher(this, 4, definition);
            dialog.show(getChildFragmentManager(), "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
        });
    }
}
