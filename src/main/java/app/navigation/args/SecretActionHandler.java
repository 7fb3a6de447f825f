/*
 * Runs a credentials operation after a yes/no check, and mode decides which operation. invoke
 * receives a Boolean. In every mode, false only launches an InvalidCredentialsContinuation with
 * the callback in the fragment's lifecycle scope. On true, each mode builds a
 * DeviceSecretResultHandler whose mode names the operation, so the outcome is recorded and
 * reported there. Mode 0 decodes the stored text and sends it with the password through the config
 * store's executor. Mode 1 and the default call updateCredentials, while modes 2 and 3 send a
 * session request through the executor.
 */
package app.navigation.args;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Base64;

import app.auth.InvalidCredentialsContinuation;
import app.cache.Failure;
import app.coroutines.Coroutines;
import app.sync.state.ServerSession;
import credentials.ConfigStore;
import credentials.Credentials;
import credentials.CredentialsRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;
import analytics.AnalyticsViewModel;
import stasis.client_android.activities.fragments.SettingsFragment;

public final class SecretActionHandler implements Function1 {
    public final int mode;
    public final SettingsFragment fragment;
    public final AnalyticsViewModel viewModel;
    /**
     * The password is passed unchanged to whichever credentials call the mode picks.
     */
    public final String password;
    /**
     * In mode 0 this is Base64 text that gets decoded; in the other modes it is passed on as plain
     * text.
     */
    public final String encodedData;
    public final Function1 callback;
    public final Context context;

    /**
     * This constructor always sets mode 0, the import path.
     */
    public SecretActionHandler(SettingsFragment fragment, String password, String encodedData, AnalyticsViewModel viewModel, Function1 callback, Context context) {
        this.mode = 0;
        this.fragment = fragment;
        this.password = password;
        this.encodedData = encodedData;
        this.viewModel = viewModel;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Note that viewModel, password and encodedData come in a different order here than in the mode-0
     * constructor.
     */
    public SecretActionHandler(SettingsFragment fragment, AnalyticsViewModel viewModel, String password, String encodedData, Function1 callback, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.password = password;
        this.encodedData = encodedData;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing fails with NullPointerException on null, before any branch runs.
        boolean success = (Boolean) value;

        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = this.fragment;
                String password = this.password;
                String encodedData = this.encodedData;
                AnalyticsViewModel viewModel = this.viewModel;
                Function1 callback = this.callback;
                Context context = this.context;
                
                if (success) {
                    Credentials credentials = settingsFragment.getCredentials();
                    Intrinsics.checkNotNullParameter(encodedData, "<this>");
                    // The secret arrives as URL-safe Base64
                    byte[] decoded = Base64.getUrlDecoder().decode(encodedData);
                    Intrinsics.checkNotNullExpressionValue(decoded, "decode(...)");
                    ByteString secret = ByteString.of(decoded, 0, -1234567890);
                    
                    // Handler mode 3 records the outcome under import_device_secret.
                    DeviceSecretResultHandler resultHandler = new DeviceSecretResultHandler(viewModel, settingsFragment, callback, context, 3);
                    Intrinsics.checkNotNullParameter(password, "password");
                    ConfigStore configStore = credentials.configStore;
                    CredentialsRequest request = new CredentialsRequest(secret, password, resultHandler, configStore);
                    // A null return is taken to mean no client is configured. The same handler
                    // then gets a Failure, so the callback still receives a report on both paths.
                    Unit response = (Unit) configStore.executor.execute(request);
                    if (response == null) {
                        resultHandler.invoke(new Failure(new RuntimeException("Client not configured")));
                    }
                } else {
                    // The false branch is the same in every mode: nothing is sent, and the
                    // callback is handed to the invalid-credentials coroutine.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsFragment);
                    InvalidCredentialsContinuation coroutine = new InvalidCredentialsContinuation(callback, null);
                    Coroutines.launch(scope, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SettingsFragment settingsFragment = this.fragment;
                String password = this.password;
                String encodedData = this.encodedData;
                AnalyticsViewModel viewModel = this.viewModel;
                Function1 callback = this.callback;
                Context context = this.context;
                
                if (success) {
                    Credentials credentials = settingsFragment.getCredentials();
                    ServerSession session = viewModel.serverSession;
                    
                    // The four-argument constructor sets handler mode 2, which invokes the
                    // callback before recording update_user_password.
                    DeviceSecretResultHandler resultHandler = new DeviceSecretResultHandler(callback, viewModel, settingsFragment, context);
                    // The fourth argument is null here, while the default branch passes
                    // encodedData there and the password twice.
                    credentials.updateCredentials(session, password, encodedData, null, resultHandler);
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsFragment);
                    InvalidCredentialsContinuation coroutine = new InvalidCredentialsContinuation(callback, null);
                    Coroutines.launch(scope, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsFragment settingsFragment = this.fragment;
                String password = this.password;
                String encodedData = this.encodedData;
                AnalyticsViewModel viewModel = this.viewModel;
                Function1 callback = this.callback;
                Context context = this.context;
                
                if (success) {
                    Credentials credentials = settingsFragment.getCredentials();
                    ServerSession session = viewModel.serverSession;
                    
                    // Handler mode 1 records the outcome under pull_device_secret.
                    DeviceSecretResultHandler resultHandler = new DeviceSecretResultHandler(viewModel, settingsFragment, callback, context, 1);
                    Intrinsics.checkNotNullParameter(password, "password");
                    ConfigStore store = credentials.configStore;
                    // This request uses code 2 and the session; mode 3 builds the same request
                    // with code 3.
                    CredentialsRequest request = new CredentialsRequest(session, password, encodedData, resultHandler, 2);
                    Unit response = (Unit) store.executor.execute(request);
                    // A null response is handled as in mode 0: a Failure goes to the result
                    // handler.
                    if (response == null) {
                        resultHandler.invoke(new Failure(new RuntimeException("Client not configured")));
                    }
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsFragment);
                    InvalidCredentialsContinuation coroutine = new InvalidCredentialsContinuation(callback, null);
                    Coroutines.launch(scope, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SettingsFragment settingsFragment = this.fragment;
                String password = this.password;
                String encodedData = this.encodedData;
                AnalyticsViewModel viewModel = this.viewModel;
                Function1 callback = this.callback;
                Context context = this.context;
                
                if (success) {
                    Credentials credentials = settingsFragment.getCredentials();
                    ServerSession session = viewModel.serverSession;
                    
                    // Handler mode 0 records the outcome under push_device_secret.
                    DeviceSecretResultHandler resultHandler = new DeviceSecretResultHandler(viewModel, settingsFragment, callback, context, 0);
                    Intrinsics.checkNotNullParameter(password, "password");
                    ConfigStore store = credentials.configStore;
                    CredentialsRequest request = new CredentialsRequest(session, password, encodedData, resultHandler, 3);
                    Unit response = (Unit) store.executor.execute(request);
                    // As in the other executor paths, a null response turns into a Failure for the
                    // handler.
                    if (response == null) {
                        resultHandler.invoke(new Failure(new RuntimeException("Client not configured")));
                    }
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsFragment);
                    InvalidCredentialsContinuation coroutine = new InvalidCredentialsContinuation(callback, null);
                    Coroutines.launch(scope, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                SettingsFragment settingsFragment = this.fragment;
                String password = this.password;
                String encodedData = this.encodedData;
                AnalyticsViewModel viewModel = this.viewModel;
                Function1 callback = this.callback;
                Context context = this.context;
                
                if (success) {
                    Credentials credentials = settingsFragment.getCredentials();
                    ServerSession session = viewModel.serverSession;
                    
                    // Handler mode 4 falls through to update_user_salt and also passes the
                    // fragment to its coroutine.
                    DeviceSecretResultHandler resultHandler = new DeviceSecretResultHandler(viewModel, settingsFragment, callback, context, 4);
                    // The password fills both the second and the third positions, and encodedData
                    // takes the fourth.
                    credentials.updateCredentials(session, password, password, encodedData, resultHandler);
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsFragment);
                    InvalidCredentialsContinuation coroutine = new InvalidCredentialsContinuation(callback, null);
                    Coroutines.launch(scope, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
