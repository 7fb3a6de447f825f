package stasis.client_android.activities.fragments.backup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.binding.ListFabBindingBase;
import app.cache2.ProviderViewModel;
import app.nav.directions.ActionCallback;
import app.nav.directions.DatasetEntryAdapter;
import dispatch.ActionDispatcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import stasis.client_android.R;
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment;
import viewmodels.DatasetsViewModel;

/**
 * One dataset entry: when it was made, how many files it holds and changed, their total size, and its files
 * (with a filter); the action button deletes the entry after a confirmation.
 */
public class DatasetEntryDetailsFragment extends Fragment {
    /** The files list before the entry's metadata has loaded. */
    public static final List entryItems = Collections.emptyList();

    public Function1 deleteEntry;

    /** Shows the files of the adapter's metadata that match its filter, and the filter in the list's footer. */
    public static void refreshEntries(DatasetEntryAdapter adapter, ListFabBindingBase binding) {
        List files = adapter.filtered();
        binding.footerText.setText(adapter.filter);
        adapter.submitList(files);
        binding.emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        binding.itemList.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ListFabBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dataset_entry_details, container, false);
        UUID entryId = (UUID) requireArguments().getSerializable("entry");
        ProviderViewModel provider = new ViewModelProvider(requireActivity()).get(ProviderViewModel.class);
        DatasetsViewModel datasets = new DatasetsViewModel(provider);
        NavController navController = NavHostFragment.findNavController(this);
        deleteEntry = id -> {
            datasets.deleteEntry((UUID) id);
            navController.popBackStack();
            return Unit.INSTANCE;
        };
        postponeEnterTransition();
        ActionCallback show = new ActionCallback(provider.providerContext, context, binding, this, 2);
        datasets.entry(entryId).observe(getViewLifecycleOwner(), entry -> {
            datasets.metadata(entry).observe(getViewLifecycleOwner(), metadata -> show.invoke(new Pair(entry, metadata)));
            binding.fabAction.setOnClickListener(view -> {
                ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
                dialog.setDialogTitle(getString(R.string.entry_remove_confirm_title));
                dialog.setDialogMessage(getString(R.string.entry_remove_confirm_message, entry.id.toString()));
                dialog.onConfirm = new ActionDispatcher(this, 5, entry);
                dialog.show(getChildFragmentManager(), "stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment");
            });
        });
        return binding.getRoot();
    }
}
