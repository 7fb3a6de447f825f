/*
 * Runs one of four settings actions, chosen by mode, each taking a function as its argument. Every
 * mode first opens encrypted preferences and gets the AnalyticsViewModel from the fragment's
 * view-model factory. Mode 0 sends a SyncStatus(true) message to the event queue's listener and
 * then calls a no-argument function. Mode 1 sends a SessionTask through the config store's
 * executor. Modes 2 and 3 launch a loading coroutine that writes into a new MutableLiveData, which
 * the view's lifecycle owner observes. Each branch returns Unit.
 */
package app.navigation.args;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import adapters.ObserverAdapter;
import app.cache.Failure;
import app.coroutines.Coroutines;
import app.security.SecureStorageHelper;
import callbacks.ResultCallbackAdapter;
import credentials.Credentials;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import events.AnalyticsMailbox;
import messaging.SyncStatus;
import net.valsarex.SessionHolder;
import observers.ObservationHandler;
import storage.EncryptedPreferences;
import tasks.SessionTask;
import analytics.AnalyticsViewModel;
import stasis.client_android.activities.fragments.SettingsFragment;

public final class SettingsActionHandler implements Function1 {
    public final int mode;
    public final Context context;
    public final SettingsFragment fragment;

    public SettingsActionHandler(Context context, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object param) {
        Function0 supplier;
        AnalyticsMailbox messageHandler;
        // Every branch overwrites this, so the method never returns null.
        Unit result = null;

        switch (this.mode) {
            case 0: {
                supplier = (Function0) param;
                Intrinsics.checkNotNullParameter(supplier, "f");
                EncryptedPreferences prefs = SecureStorageHelper.openEncryptedPreferences(context);
                // The view model is fetched again on each call, using the preferences that were
                // just opened.
                AnalyticsViewModel viewModel = (AnalyticsViewModel) fragment.getViewModelFactory().get(prefs).getValue();
                SessionHolder eventQueue = viewModel.eventQueue;
                SyncStatus status = new SyncStatus(true);
                // The listener object is cast to AnalyticsMailbox, so a listener of any other type
                // fails here.
                messageHandler = (AnalyticsMailbox) eventQueue.getListeners();
                // Hand the status over to the event queue's handler
                Message message = messageHandler.obtainMessage();
                message.obj = status;
                messageHandler.sendMessage(message);
                // The supplier is called only after the status message has been sent.
                supplier.invoke();
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Function1 callback = (Function1) param;
                Intrinsics.checkNotNullParameter(callback, "f");
                EncryptedPreferences prefs = SecureStorageHelper.openEncryptedPreferences(context);
                AnalyticsViewModel viewModel = (AnalyticsViewModel) fragment.getViewModelFactory().get(prefs).getValue();
                Credentials credentials = fragment.getCredentials();
                // The adapter gets the fragment, the callback and the context, so it can report
                // the session task's outcome.
                ResultCallbackAdapter callbackAdapter = new ResultCallbackAdapter(fragment, callback, context, 5);
                SessionTask request = new SessionTask(viewModel.serverSession, 3, callbackAdapter);
                Unit response = (Unit) credentials.configStore.executor.execute(request);
                // A null return from the executor is treated as an unconfigured client, and the
                // adapter gets a Failure instead of being left uncalled.
                if (response == null) {
                    callbackAdapter.invoke(new Failure(new RuntimeException("Client not configured")));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Function1 callback = (Function1) param;
                Intrinsics.checkNotNullParameter(callback, "f");
                EncryptedPreferences prefs = SecureStorageHelper.openEncryptedPreferences(context);
                AnalyticsViewModel viewModel = (AnalyticsViewModel) fragment.getViewModelFactory().get(prefs).getValue();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                // Each call makes its own LiveData, so its observer only sees this call's load.
                MutableLiveData liveData = new MutableLiveData();
                // The coroutine runs in the fragment's lifecycle scope, while the observer below
                // is bound to the view's lifecycle owner.
                Coroutines.launch(scope, null, new LoadDeviceCommandsCoroutine(liveData, null, viewModel), 3);
                LifecycleOwner view = fragment.getViewLifecycleOwner();
                // Observer mode 0 records the result under get_device_commands and then hands it
                // to the callback.
                DatasetListObserver observer = new DatasetListObserver(viewModel, callback, 0);
                ObservationHandler observerWrapper = new ObservationHandler(liveData, view, observer, 2);
                // The observer is wrapped twice, once in ObservationHandler and once in
                // ObserverAdapter, before it is registered.
                liveData.observe(view, new ObserverAdapter(observerWrapper, 5));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                Function1 callback = (Function1) param;
                Intrinsics.checkNotNullParameter(callback, "f");
                EncryptedPreferences prefs = SecureStorageHelper.openEncryptedPreferences(context);
                AnalyticsViewModel viewModel = (AnalyticsViewModel) fragment.getViewModelFactory().get(prefs).getValue();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                MutableLiveData liveData = new MutableLiveData();
                Coroutines.launch(scope, null, new LoadRecoveryCoroutine(liveData, null, viewModel), 3);
                LifecycleOwner view = fragment.getViewLifecycleOwner();
                // This observer only forwards each result to the callback and records nothing in
                // the event queue.
                ResultForwardingObserver observer = new ResultForwardingObserver(callback);
                // This wrapper gets code 3, where mode 2 passes code 2.
                ObservationHandler observerWrapper = new ObservationHandler(liveData, view, observer, 3);
                liveData.observe(view, new ObserverAdapter(observerWrapper, 5));
                result = Unit.INSTANCE;
                break;
            }
        }

        return result;
    }
}
