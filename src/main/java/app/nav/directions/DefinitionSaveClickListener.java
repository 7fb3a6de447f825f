/*
 * A click listener that holds everything needed to save an edited dataset definition. On each
 * click it passes all of it to the fragment's static saveDefinition.
 */
package app.nav.directions;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionFormBaseBinding;

import stasis.client_android.activities.fragments.backup.DatasetDefinitionFormFragment;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;

/**
 * Every field is fixed at construction, so a click always saves with the definition and display
 * name captured when the form was filled. A later load must install a new listener to change them.
 */
public final class DefinitionSaveClickListener implements View.OnClickListener {
    public final DefinitionDisplayName nameProvider;
    public final DatasetDefinition definition;
    public final DatasetDefinitionFormFragment fragment;
    public final AnalyticsViewModel viewModel;
    public final Context context;
    public final DatasetDefinitionFormBaseBinding binding;
    public final NavController navigator;

    public DefinitionSaveClickListener(DefinitionDisplayName nameProvider,
                                       Context context,
                                       AnalyticsViewModel viewModel,
                                       DatasetDefinitionFormBaseBinding binding,
                                       NavController navigator,
                                       DatasetDefinitionFormFragment fragment,
                                       DatasetDefinition definition) {
        this.nameProvider = nameProvider;
        this.definition = definition;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.context = context;
        this.binding = binding;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        DatasetDefinitionFormFragment formFragment = this.fragment;
        AnalyticsViewModel analyticsViewModel = this.viewModel;
        Context context = this.context;
        DatasetDefinitionFormBaseBinding datasetDefinitionFormBaseBinding = this.binding;
        NavController navController = this.navigator;
        DatasetDefinitionFormFragment.saveDefinition(this.nameProvider, context, analyticsViewModel, datasetDefinitionFormBaseBinding, navController, formFragment, this.definition);
    }
}
