/*
 * Reacts to a loaded dataset definition by replacing the progress indicator with the form,
 * relabelling the submit button and filling the form from the definition. It then wires the button
 * to save. The DefinitionDisplayName that fillForm returns is passed with the definition to a
 * DefinitionSaveClickListener, which saves through the fragment on each click.
 */
package app.nav.directions;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionFormBaseBinding;
import kotlin.jvm.internal.Intrinsics;

import stasis.client_android.activities.fragments.backup.DatasetDefinitionFormFragment;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;

public final class DefinitionLoadObserver implements Observer {
    public final DatasetDefinitionFormBaseBinding binding;
    public final DatasetDefinitionFormFragment fragment;
    public final AnalyticsViewModel viewModel;
    public final Context context;
    public final NavController navigator;

    public DefinitionLoadObserver(DatasetDefinitionFormBaseBinding binding,
                                  DatasetDefinitionFormFragment fragment,
                                  AnalyticsViewModel viewModel,
                                  Context context,
                                  NavController navigator) {
        this.binding = binding;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null definition throws here, before any view changes.
        DatasetDefinition datasetDefinition = (DatasetDefinition) obj;
        Intrinsics.checkNotNullParameter(datasetDefinition, "definition");
        DatasetDefinitionFormBaseBinding datasetDefinitionFormBaseBinding = this.binding;
        View progressBar = datasetDefinitionFormBaseBinding.progressIndicator;
        Intrinsics.checkNotNullExpressionValue(progressBar, "definitionLoadInProgress");
        // Only one of the two is ever shown.
        progressBar.setVisibility(View.GONE);
        View scrollView = datasetDefinitionFormBaseBinding.scrollContainer;
        Intrinsics.checkNotNullExpressionValue(scrollView, "definitionFormContainer");
        scrollView.setVisibility(View.VISIBLE);
        DatasetDefinitionFormFragment formFragment = this.fragment;
        // The submit button's label comes from a fragment string resource.
        String string = formFragment.getString(2131886309);
        Button button = datasetDefinitionFormBaseBinding.submitButton;
        button.setText(string);
        // fillForm must run before the listener is attached, because the listener needs the
        // DefinitionDisplayName it returns.
        DefinitionDisplayName displayName = formFragment.fillForm(datasetDefinitionFormBaseBinding, datasetDefinition);
        Context context = this.context;
        NavController navController = this.navigator;
        AnalyticsViewModel analyticsViewModel = this.viewModel;
        // Each emission replaces the button's previous listener, so a click saves against the most
        // recently loaded definition and its name.
        button.setOnClickListener(new DefinitionSaveClickListener(displayName, context, analyticsViewModel, datasetDefinitionFormBaseBinding, navController, formFragment, datasetDefinition));
    }
}
