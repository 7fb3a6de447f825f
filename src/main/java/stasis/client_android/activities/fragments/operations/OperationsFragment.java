/*
 * Lists the operations. The layout is bound through an OperationsBinding, and a ListItemsAdapter
 * built on this fragment's NavController fills the list. The adapter's resume and stop callbacks
 * are set before the adapter is attached. Each list emitted by the view model goes to an
 * ActionCallback that holds the analytics model, the adapter, this fragment and the root view.
 */
package stasis.client_android.activities.fragments.operations;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsViewModel;
import app.nav.directions.ActionCallback;
import app.nav.directions.ListItemsAdapter;
import databinding.OperationsBinding;
import dispatch.ActionDispatcher;
import stasis.client_android.R;
import viewmodels.OperationsViewModel;

/**
 * The operations (active ones first, then completed ones); each opens its details, and an unfinished one can be
 * resumed or stopped from its row.
 */
public class OperationsFragment extends Fragment {
    public OperationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = new OperationsBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_operations, container, false));
        AnalyticsViewModel viewModel = AnalyticsViewModel.of(requireContext());
        OperationsViewModel operations = new OperationsViewModel(requireContext());
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        ListItemsAdapter adapter = new ListItemsAdapter(NavHostFragment.findNavController(this), 1);
        adapter.resume = new ActionCallback(viewModel, this, notificationManager, context);
        adapter.stop = new ActionDispatcher(viewModel, 8, this);
        binding.operationsList.setAdapter(adapter);
        // postponeEnterTransition holds this fragment's enter transition until
        // startPostponedEnterTransition is called. It happens before the list observer is
        // attached; that observer's callback also receives the root view.
        postponeEnterTransition();
        View root = binding.getRoot();
        operations.operations().observe(getViewLifecycleOwner(), new ActionCallback(viewModel, adapter, this, root, 4)::invoke);
        return root;
    }
}
