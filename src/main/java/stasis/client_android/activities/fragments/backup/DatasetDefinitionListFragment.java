/*
 * Lists the dataset definitions and sends the add button to the form for a new one. onCreateView
 * inflates the layout through data binding and wraps it in the public
 * DatasetDefinitionListBinding. It gives the list a ListItemsAdapter built with the nav
 * controller. It then observes the view model's definitions for the view's lifecycle, handing each
 * emission to an ActionCallback built from the analytics model, the adapter, this fragment and the
 * root view.
 */
package stasis.client_android.activities.fragments.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionListBaseBinding;
import app.nav.directions.ActionCallback;
import app.nav.directions.ListItemsAdapter;
import databinding.DatasetDefinitionListBinding;
import stasis.client_android.R;
import viewmodels.DatasetsViewModel;

/**
 * The dataset definitions, oldest first (the first is the default one); a definition opens its details, the
 * add button the form for a new one.
 */
public class DatasetDefinitionListFragment extends Fragment {
    /**
     * Replaced on every onCreateView, so it always holds the binding of the latest view.
     */
    public DatasetDefinitionListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DatasetDefinitionListBaseBinding views = DataBindingUtil.inflate(inflater, R.layout.fragment_dataset_definition_list, container, false);
        binding = new DatasetDefinitionListBinding(views);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        ListItemsAdapter adapter = new ListItemsAdapter(NavHostFragment.findNavController(this), 0);
        views.itemList.setAdapter(adapter);
        views.addButton.setOnClickListener(view ->
            NavHostFragment.findNavController(this).navigate(R.id.action_definitions_to_definition_form));
        // The enter transition is held back before the definitions are observed, and this method
        // never resumes it; of the objects set up here, the ActionCallback below is the one handed
        // this fragment.
        postponeEnterTransition();
        View root = binding.getRoot();
        new DatasetsViewModel(model, LifecycleOwnerKt.getLifecycleScope(this)).definitions().observe(getViewLifecycleOwner(),
            new ActionCallback(model, adapter, this, root, 1)::invoke);
        return root;
    }
}
