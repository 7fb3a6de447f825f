package app.auth;

import app.cache.Failure;
import app.cache.Result;
import app.cache.Success;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import javax.crypto.AEADBadTagException;

import app.binding.LoginBinding;

import kotlin.NoWhenBranchMatchedException;

import stasis.client_android.R;
import stasis.client_android.activities.fragments.login.LoginFragment;
import stasis.client_android.activities.views.dialogs.InformationDialogFragment;
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure;

/**
 * Implementation of an API call result handler.
 *
 * Actions:
 *
 * - try to detect the exception cause and display an appropriate message;
 * - display a message with the exception cause;
 * - remove progress animation;
 * - show login button;
 * - navigate to home screen after a successful login;
 *
 */
public final class LoginResultRunnable implements Runnable {

    public final Result result;
    public final SharedPreferences preferences;
    public final LoginBinding binding;
    public final String username;
    public final Context context;
    public final LoginFragment fragment;
    public final NavController navigator;

    public LoginResultRunnable(
        Result result,
        SharedPreferences preferences,
        LoginBinding binding,
        String username,
        Context context,
        LoginFragment fragment,
        NavController navigator
    ) {
        this.result = result;
        this.preferences = preferences;
        this.binding = binding;
        this.username = username;
        this.context = context;
        this.fragment = fragment;
        this.navigator = navigator;
    }

    @Override
    public void run() {
        // Only Success and Failure are handled. Any other Result throws
        // NoWhenBranchMatchedException.
        if (result instanceof Success) {
            // save username if requested
            var saveUsername = binding.rememberCheckBox.isChecked();
            // Null when unchecked. SharedPreferences treats putString with null as removing the
            // key.
            var savedUsername = saveUsername ? username : null;
            var edit = preferences.edit();
            // NOTE: save username if checked or clear the saved one otherwise
            edit.putString("general_saved_username", savedUsername);
            // commit writes synchronously before the toast and navigation. Its boolean result is
            // ignored.
            edit.commit();

            // notify login success
            Toast.makeText(
                context,
                fragment.getString(2131886446),
                Toast.LENGTH_SHORT
            ).show();

            // navigate to home page
            var args = BundleKt.bundleOf();
            // On success the form controls stay disabled, since this screen is left.
            navigator.navigate(R.id.action_loginFragment_to_homeFragment, args, null);
        }

        else if (result instanceof Failure) {
            var exception = ((Failure) result).exception;

            // show login button
            var loginButton = binding.confirmButton;
            loginButton.setVisibility(View.VISIBLE);

            // remove progress indicator
            binding.progressView.setVisibility(View.GONE);

            // enable form elements again
            binding.emailLayout.setEnabled(true);
            binding.passwordLayout.setEnabled(true);
            binding.rememberCheckBox.setEnabled(true);

            // unwrap the cause if possible to get a more descriptive message
            String cause;
            // A decryption tag failure and an access denial are reported with the same message.
            if (exception instanceof AEADBadTagException) {
                cause = fragment.getString(2131886423);
            } else if (exception instanceof AccessDeniedFailure) {
                cause = fragment.getString(2131886423);
            } else {
                // May be null for exceptions without a message. It is passed into the format as
                // is.
                cause = exception.getMessage();
            }

            // show error message
            var dialog = new InformationDialogFragment();
            dialog.iconResourceId(2131230927);
            dialog.titleText(fragment.getString(2131886424));
            dialog.messageText(fragment.getString(2131886422, cause));
            // The class name is the fragment tag in the child fragment manager.
            dialog.show(fragment.getChildFragmentManager(), InformationDialogFragment.class.getName());
        }

        else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
