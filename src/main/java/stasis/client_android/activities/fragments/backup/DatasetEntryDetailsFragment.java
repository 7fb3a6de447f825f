/*
 * Shows one dataset entry, whose id comes from the "entry" argument, and lets the user remove it.
 * onCreateView observes the entry; for each entry it observes that entry's metadata and passes the
 * (entry, metadata) pair to one ActionCallback bound to the binding. Each entry also adds a
 * RemoveEntryMenu to the activity, tied to the view's lifecycle. The menu's confirmation dialog is
 * given an ActionDispatcher holding the entry. The deleteEntry function set here deletes through
 * the view model and leaves the screen. refreshEntries is the static step that pushes an adapter's
 * filtered files and its filter text into the binding.
 */
package stasis.client_android.activities.fragments.backup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.nav.directions.ActionCallback;
import app.nav.directions.DatasetEntryAdapter;
import databinding.DatasetEntryDetailsBinding;
import datasets.DatasetEntriesFragment;
import dispatch.ActionDispatcher;
import kotlin.Pair;
import kotlin.Unit;
import stasis.client_android.R;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;
import viewmodels.DatasetsViewModel;

/**
 * One dataset entry: when it was made, how many files it holds and changed, their total size, and its files
 * (with a filter); its menu removes the entry after a confirmation.
 */
public class DatasetEntryDetailsFragment extends DatasetEntriesFragment {
    /** The files list before the entry's metadata has loaded. */
    public static final List entryItems = Collections.emptyList();

    /** Shows the files of the adapter's metadata that match its filter, and the filter under the list. */
    public static void refreshEntries(DatasetEntryAdapter adapter, DatasetEntryDetailsBinding binding) {
        // The filtered list is submitted before the filter text is copied, so the label under the
        // list describes the list just shown.
        adapter.submitList(adapter.filtered());
        binding.datasetEntryFilterText.setText(adapter.filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        DatasetEntryDetailsBinding binding = new DatasetEntryDetailsBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_dataset_entry_details, container, false));
        // requireArguments throws when the fragment has no arguments at all; a missing "entry" key
        // gives null, which the cast passes on unchanged.
        UUID entryId = (UUID) requireArguments().getSerializable("entry");
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        DatasetsViewModel datasets = new DatasetsViewModel(model, LifecycleOwnerKt.getLifecycleScope(this));
        NavController navController = NavHostFragment.findNavController(this);
        // deleteEntry receives its id untyped and casts it, so it must be handed a UUID; it pops
        // the back stack as soon as deleteEntry returns and gives back Unit as a Kotlin function
        // must.
        deleteEntry = id -> {
            datasets.deleteEntry((UUID) id);
            navController.popBackStack();
            return Unit.INSTANCE;
        };
        postponeEnterTransition();
        // One callback serves every metadata emission below, carrying the context and binding it
        // was built with.
        ActionCallback show = new ActionCallback(model, context, binding, this, 2);
        // Every emitted entry registers another metadata observer and another menu provider, both
        // bound to the view's lifecycle so they are removed with the view.
        datasets.entry(entryId).observe(getViewLifecycleOwner(), entry -> {
            datasets.metadata(entry).observe(getViewLifecycleOwner(), metadata -> show.invoke(new Pair(entry, metadata)));
            requireActivity().addMenuProvider(new RemoveEntryMenu(entry), getViewLifecycleOwner());
        });
        return binding.getRoot();
    }

    /** The entry's menu: remove it, after a confirmation. */
    private final class RemoveEntryMenu implements MenuProvider {
        /**
         * The entry captured when the menu was made; its id fills the message and the entry itself
         * goes to the dispatcher.
         */
        private final DatasetEntry entry;

        RemoveEntryMenu(DatasetEntry entry) {
            this.entry = entry;
        }

        @Override
        public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            // The item's title reuses the confirmation title string; group and order are
            // Menu.NONE.
            menu.add(Menu.NONE, R.id.action_remove_entry, Menu.NONE, R.string.entry_remove_confirm_title);
        }

        @Override
        public boolean onMenuItemSelected(MenuItem item) {
            // Any other item returns false so other menu providers and the activity may still
            // handle it.
            if (item.getItemId() != R.id.action_remove_entry) {
                return false;
            }
            ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
            dialog.setDialogTitle(getString(R.string.entry_remove_confirm_title));
            // The entry's id, as text, fills the placeholder of the confirmation message.
            dialog.setDialogMessage(getString(R.string.entry_remove_confirm_message, entry.getId().toString()));
            dialog.onConfirm = new ActionDispatcher(DatasetEntryDetailsFragment.this, 5, entry);
            // Shown through the child fragment manager, tagged with the dialog's class name.
            dialog.show(getChildFragmentManager(), "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
            return true;
        }
    }
}
