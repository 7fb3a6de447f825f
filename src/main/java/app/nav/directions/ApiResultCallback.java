/*
 * Handles the result of one of three asynchronous requests, chosen by kind: creating a dataset
 * definition (0), updating one (1) or logging in (any other value). The definition branches record
 * the result for analytics and pass it through getOrReport. On a non-null value they show a short
 * toast naming the definition and pop the back stack. The login branch hands the result to a
 * LoginResultRunnable run on the activity's UI thread.
 */
package app.nav.directions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.navigation.NavController;

import analytics.AnalyticsViewModel;
import app.binding.DatasetDefinitionFormBaseBinding;
import app.binding.LoginBinding;
import format.StringFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.auth.LoginResultRunnable;
import app.cache.Result;

import stasis.client_android.activities.fragments.backup.DatasetDefinitionFormFragment;
import stasis.client_android.activities.fragments.login.LoginFragment;
import stasis.client_android.lib.model.server.api.responses.CreatedDatasetDefinition;

/**
 * The fields are untyped where their meaning changes with kind. The definition constructor stores
 * the view model, binding, fragment and display name. The login constructor stores the fragment,
 * preferences, binding and input string.
 */
public final class ApiResultCallback implements Function1 {
    public final int kind;
    public final Object owner;
    public final Context context;
    public final Object source;
    public final Object form;
    public final Object input;
    public final NavController navigator;

    /**
     * Callers must pass kind 0 or 1 here. Any other value sends the result to the login branch,
     * whose LoginFragment cast on owner would then fail.
     */
    public ApiResultCallback(AnalyticsViewModel analyticsViewModel,
                             Context context,
                             DatasetDefinitionFormBaseBinding datasetDefinitionFormBaseBinding,
                             DatasetDefinitionFormFragment fragment,
                             DefinitionDisplayName displayName,
                             NavController navController,
                             int kind) {
        this.kind = kind;
        this.owner = analyticsViewModel;
        this.context = context;
        this.source = datasetDefinitionFormBaseBinding;
        this.form = fragment;
        this.input = displayName;
        this.navigator = navController;
    }

    public ApiResultCallback(LoginFragment loginFragment,
                             SharedPreferences sharedPreferences,
                             LoginBinding loginBinding,
                             String input,
                             Context context,
                             NavController navController) {
        this.kind = 2;
        this.owner = loginFragment;
        this.source = sharedPreferences;
        this.form = loginBinding;
        this.input = input;
        this.context = context;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        Result result = (Result) obj;
        switch (this.kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(result, "it");
                ((AnalyticsViewModel) this.owner).analytics.recordResult(result, "create_dataset_definition");
                // A null value from getOrReport skips the toast and the navigation, so the form
                // stays open.
                CreatedDatasetDefinition createdDatasetDefinition = (CreatedDatasetDefinition) StringFormatter.getOrReport(result, this.context);
                if (createdDatasetDefinition != null) {
                    Toast toast = Toast.makeText(
                            ((DatasetDefinitionFormBaseBinding) this.source).getRoot().getContext(),
                            ((DatasetDefinitionFormFragment) this.form).getString(2131886919, new Object[]{((DefinitionDisplayName) this.input).name()}),
                            Toast.LENGTH_SHORT);
                    toast.show();
                    // The back stack is popped only after the toast is shown, using the binding's
                    // context, which the form fragment can still supply.
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(result, "it");
                ((AnalyticsViewModel) this.owner).analytics.recordResult(result, "update_dataset_definition");
                // The update yields Unit on success, so only whether the value is non-null is
                // checked.
                Unit updatedDatasetDefinition = (Unit) StringFormatter.getOrReport(result, this.context);
                if (updatedDatasetDefinition != null) {
                    Toast toast = Toast.makeText(
                            ((DatasetDefinitionFormBaseBinding) this.source).getRoot().getContext(),
                            ((DatasetDefinitionFormFragment) this.form).getString(2131886921, new Object[]{((DefinitionDisplayName) this.input).name()}),
                            Toast.LENGTH_SHORT);
                    toast.show();
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Intrinsics.checkNotNullParameter(result, "result");
                LoginFragment loginFragment = (LoginFragment) this.owner;
                Activity activity = loginFragment.getActivity();
                // With no activity attached, the login result produces no UI update at all.
                if (activity != null) {
                    // runOnUiThread runs the runnable immediately when already on the UI thread
                    // and posts it otherwise, so the runnable always runs on that thread.
                    activity.runOnUiThread(new LoginResultRunnable(result, (SharedPreferences) this.source, (LoginBinding) this.form, (String) this.input, this.context, loginFragment, this.navigator));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
