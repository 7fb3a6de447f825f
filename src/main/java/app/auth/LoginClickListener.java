/*
 * Handles clicks for two different buttons, chosen by which constructor built the listener: the
 * login confirm button and a time button on the recovery screen. Both constructors fill the same
 * shared fields with different types, and onClick casts source, fragment and action back according
 * to mode. The login branch validates the form, locks it and sends a CredentialsRequest whose
 * result goes to an ApiResultCallback carrying the NavController. The time branch parses the
 * button's text into a time, opens a MaterialTimePicker at that time and hands the button to a
 * TimePickerListener.
 */
package app.auth;

import static java.util.Optional.ofNullable;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import app.network.internal.RecoveryDestination;
import app.nav.directions.ApiResultCallback;
import app.binding.LoginBinding;
import app.cache.Failure;
import app.credentials.CredentialsRequest;
import app.metadata.codec.InternalUtils;
import app.pickers.TimePickerListener;
import app.recover.ui.RecoverLoadAction;
import datetime.IsoFormat;

import java.time.LocalTime;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import stasis.client_android.activities.fragments.login.LoginFragment;
import stasis.client_android.activities.fragments.recover.RecoverFragment;

/**
 * Click listener for the login form and for the recovery time picker.
 *
 * Login button (mode 0), upon pressing:
 *
 * - validate login form
 * - proceed with the login call
 * - show progress animation
 *
 * Time button (mode 1), upon pressing:
 *
 * - show a time picker preset to the button's current time
 */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, 1 for the time form and 0 for the login form; the casts in
     * onClick depend on it matching the types stored in source and action.
     */
    public final int mode;
    public final Object source;
    public final Context context;
    public final SharedPreferences preferences;
    public final Fragment fragment;
    public final Object action;

    /**
     * Time-button form. Source is the Button whose text holds the time, and action is the
     * action (a RecoverLoadAction on the recover screen) handed on to the picker's listener.
     */
    public LoginClickListener(
        Button button,
        Context context,
        SharedPreferences preferences,
        Fragment fragment,
        Function0<?> action
    ) {
        this.mode = 1;
        this.source = button;
        this.context = context;
        this.preferences = preferences;
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Login form: source holds the view binding and action holds the NavController, which is
     * passed on to the result callback.
     */
    public LoginClickListener(
        LoginBinding binding,
        LoginFragment fragment,
        SharedPreferences preferences,
        Context context,
        NavController navigator
    ) {
        this.mode = 0;
        this.source = binding;
        this.fragment = fragment;
        this.preferences = preferences;
        this.context = context;
        this.action = navigator;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                var binding = (LoginBinding) source;

                // get username (trimmed of whitespaces)
                var username = ofNullable(binding.emailLayout.getEditText())
                    .map(EditText::getText)
                    .map(Objects::toString)
                    .map(text -> StringsKt.trim((CharSequence) text).toString())
                    .orElse("");

                // get password
                var password = ofNullable(binding.passwordLayout.getEditText())
                    .map(EditText::getText)
                    .map(Objects::toString)
                    .orElse("");

                // The login constructor always stores a LoginFragment here, so this cast holds in
                // mode 0.
                var fragment = (LoginFragment) this.fragment;

                // validate username
                if (username.length() == 0) {
                    // Both fields are checked separately so that, for example, an empty username
                    // and an empty password show two errors from one click.
                    binding.emailLayout.setErrorEnabled(true);
                    binding.emailLayout.setError(fragment.getString(2131886447));
                } else {
                    // Clearing the error on valid input removes a message left from an earlier
                    // failed attempt.
                    binding.emailLayout.setErrorEnabled(false);
                    binding.emailLayout.setError(null);
                }

                // validate password
                if (password.length() == 0) {
                    binding.passwordLayout.setErrorEnabled(true);
                    binding.passwordLayout.setError(fragment.getString(2131886429));
                } else {
                    binding.passwordLayout.setErrorEnabled(false);
                    binding.passwordLayout.setError(null);
                }

                // proceed with login if no errors were detected
                if (username.length() > 0 && password.length() > 0) {
                    // hide login button
                    var loginButton = binding.confirmButton;
                    loginButton.setVisibility(View.GONE);

                    // show progress indicator
                    binding.progressView.setVisibility(View.VISIBLE);

                    // disable all other form elements
                    binding.emailLayout.setEnabled(false);
                    // Together with the hidden confirm button this blocks a second submission
                    // while the request runs; the failure branch of LoginResultRunnable turns
                    // these same controls back on.
                    binding.passwordLayout.setEnabled(false);
                    binding.rememberCheckBox.setEnabled(false);

                    // proceed with login
                    var client = fragment.credentials;
                    // The callback is given the username but not the password.
                    var result = new ApiResultCallback(
                        fragment,
                        preferences,
                        binding,
                        username,
                        context,
                        (NavController) action
                    );
                    var store = client.store;
                    var request = new CredentialsRequest(username, password, result, store);
                    // A null from withClient means no client was available; the callback then gets
                    // a Failure so the normal result path still runs.
                    if (store.clientProvider.withClient(request) == null) {
                        result.invoke(new Failure(new RuntimeException("Client not configured")));
                    }
                }
                return;
            }
            default: {
                var button = (Button) source;
                LocalTime time = RecoveryDestination.parseTime(button.getText(), context);

                // The picker opens at the time shown on the button: a parsed 14:30 sets hour 14
                // and minute 30.
                var builder = new MaterialTimePicker.Builder()
                    .setHour(time.getHour())
                    .setMinute(time.getMinute());
                // switch to a 24-hour clock if configured
                if (InternalUtils.getDateTimeFormat(preferences).equals(IsoFormat.INSTANCE)) {
                    // Without this branch the builder keeps its default clock format.
                    builder.setTimeFormat(TimeFormat.CLOCK_24H);
                }
                var picker = builder.build();

                picker.addOnPositiveButtonClickListener(
                    new TimePickerListener(button, picker, context, (Function0<?>) action, 2)
                );
                // Shown from the fragment's parent fragment manager, tagged with the picker's own
                // toString.
                picker.show(fragment.getParentFragmentManager(), picker.toString());
                return;
            }
        }
    }
}
