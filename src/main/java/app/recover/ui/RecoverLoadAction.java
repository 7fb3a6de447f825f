/*
 * Zero-argument action whose int tag picks what it does; every branch returns Unit. Tag 0 reacts
 * to the fragment's current selection. With no selected id it resets the selection and refreshes
 * the controls at once. Otherwise it launches a DatasetLoadTask in the view model scope of
 * datasets and observes the result on the view lifecycle owner, passing a refresh action to the
 * callback. It then shows rowFour only when an id was selected. Tags 1, 2 and any other value just
 * call refreshControls.
 */
package app.recover.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.binding.RecoverBaseBinding;
import app.cache2.DatasetLoadTask;
import app.cache2.ProviderViewModel;
import app.handlers.LoadedCallback;
import app.observers.FunctionObserver;
import app.util.ObserveOnceCallback;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.UUID;

import stasis.client_android.activities.fragments.recover.RecoverFragment;

import kotlin.Unit;

public final class RecoverLoadAction implements Function0 {
    public final int tag;
    public final RecoverFragment fragment;

    public RecoverLoadAction(RecoverFragment recoverFragment, int tag) {
        this.tag = tag;
        this.fragment = recoverFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                RecoverFragment recoverFragment = this.fragment;
                UUID id = recoverFragment.getSelectedId();
                // Tag 3 reaches the default branch, so invoking this action only calls
                // refreshControls.
                RecoverLoadAction refreshAction = new RecoverLoadAction(recoverFragment, 3);
                if (id == null) {
                    recoverFragment.resetSelection();
                    // Here the refresh runs synchronously; in the other branch it is handed to
                    // LoadedCallback instead.
                    refreshAction.invoke();
                } else {
                    ProviderViewModel datasets = recoverFragment.datasets;
                    // datasets must be set before this runs, or throwUninitializedPropertyAccessException is called with its
                    // name.
                    if (datasets == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("datasets");
                        throw null;
                    }
                    CoroutineScope scope = ViewModelKt.getViewModelScope(datasets);
                    // A new LiveData and a new observer are created on each invocation.
                    MutableLiveData liveData = new MutableLiveData();
                    // The load is launched in the view model scope of datasets with liveData passed
                    // in. The observer is bound to the fragment's view lifecycle owner, and its callback also
                    // gets the refresh action.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatasetLoadTask(liveData, null, datasets, id));
                    LifecycleOwner owner = recoverFragment.getViewLifecycleOwner();
                    LoadedCallback callback = new LoadedCallback(recoverFragment, refreshAction, 1);
                    liveData.observe(owner, new FunctionObserver(new ObserveOnceCallback(liveData, owner, callback, 6), 5));
                }
                RecoverBaseBinding recoverBaseBinding = recoverFragment.binding;
                if (recoverBaseBinding != null) {
                    View optionsContainer = recoverBaseBinding.rowFour;
                    Intrinsics.checkNotNullExpressionValue(optionsContainer, "recoveryOptionsContainer");
                    // Uses the id read at the start and does not wait for the launched load. For
                    // example, a null id gives false and 8 (View.GONE), and any id gives 0
                    // (View.VISIBLE).
                    boolean hasSelection = true;
                    if (id == null) {
                        hasSelection = false;
                    }
                    optionsContainer.setVisibility(hasSelection ? 0 : 8);
                    return Unit.INSTANCE;
                }
                // If binding is null here, the load and its observer have already been set up
                // before this throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Cases 1, 2 and default behave identically.
            case 1:
                this.fragment.refreshControls();
                return Unit.INSTANCE;
            case 2:
                this.fragment.refreshControls();
                return Unit.INSTANCE;
            default:
                this.fragment.refreshControls();
                return Unit.INSTANCE;
        }
    }
}
