/*
 * Turns the result of a credentials operation into an event-queue entry and a follow-up coroutine.
 * Modes 0, 1 and 3 and the default record under push_device_secret, pull_device_secret,
 * import_device_secret and update_user_salt respectively. They then launch a coroutine that
 * carries the callback, the result and the context. Mode 2 is set only by the four-argument
 * constructor and works in a different order. It invokes the callback first, then records under
 * update_user_password, and launches a coroutine that gets the fragment but not the callback.
 */
package app.navigation.args;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import app.cache.Result;
import app.coroutines.Coroutines;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsViewModel;
import stasis.client_android.activities.fragments.SettingsFragment;

/**
 * Receives the outcome of a credentials operation. Mode names the operation when the result is
 * recorded in the event queue. A coroutine in the fragment's lifecycle scope then reports it, so the
 * report is cancelled along with that scope.
 */
public final class DeviceSecretResultHandler implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final AnalyticsViewModel viewModel;
    public final SettingsFragment fragment;
    public final Context context;

    /**
     * This constructor always sets mode 2, the password-update path.
     */
    public DeviceSecretResultHandler(Function1 callback, AnalyticsViewModel viewModel, SettingsFragment fragment, Context context) {
        this.mode = 2;
        this.callback = callback;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Here mode picks the operation: 0 push, 1 pull, 3 import; any value other than 0 to 3 takes
     * the salt-update branch.
     */
    public DeviceSecretResultHandler(AnalyticsViewModel viewModel, SettingsFragment fragment, Function1 callback, Context context, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        // The cast runs before the switch, so a non-Result argument fails with ClassCastException
        // whatever the mode.
        Result result = (Result) o;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(result, "result");
                this.viewModel.eventQueue.notifyResult(result, "push_device_secret");
                Context context = this.context;
                Function1 callback = this.callback;
                // invoke returns Unit as soon as the coroutine is launched and does not wait for
                // it. The coroutine is tied to the fragment's lifecycle scope.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new PushDeviceSecretCoroutine(callback, result, context, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(result, "result");
                this.viewModel.eventQueue.notifyResult(result, "pull_device_secret");
                Context context = this.context;
                Function1 callback = this.callback;
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new PullDeviceSecretCoroutine(callback, result, context, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(result, "result");
                // This is the only mode in which the callback gets the result directly, and it
                // gets it before the result is recorded.
                this.callback.invoke(result);
                this.viewModel.eventQueue.notifyResult(result, "update_user_password");
                
                Context context = this.context;
                // This coroutine gets the context, the result and the fragment, but not the
                // callback, which has already been invoked above.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new PasswordUpdateToastCoroutine(context, result, this.fragment, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(result, "result");
                this.viewModel.eventQueue.notifyResult(result, "import_device_secret");
                Context context = this.context;
                Function1 callback = this.callback;
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new ImportDeviceSecretCoroutine(callback, result, context, null), 3);
                return Unit.INSTANCE;
            }
            // Mode 4, which SecretActionHandler passes for the salt update, lands here, as does
            // any other unlisted value.
            default: {
                Intrinsics.checkNotNullParameter(result, "result");
                this.viewModel.eventQueue.notifyResult(result, "update_user_salt");
                
                Context context = this.context;
                Function1 callback = this.callback;
                // Unlike the push, pull and import coroutines, this one also receives the
                // fragment.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new UpdateUserSaltCoroutine(callback, result, context, this.fragment, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
