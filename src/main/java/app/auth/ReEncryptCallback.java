package app.auth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.actions.ClickAction;

import app.binding.LoginViews;

import app.cache.Failure;
import app.cache.Result;

import android.app.Dialog;
import android.view.View;

import stasis.client_android.activities.fragments.login.MoreOptionsReEncryptDialogFragment;
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials;

import kotlin.Unit;

/**
 * Kind 0 takes ReEncryptDialogArguments and wires the confirm button. Any other kind takes a Result.
 */
public final class ReEncryptCallback implements Function1 {
	public final int kind;
	public final LoginViews binding;
	public final MoreOptionsReEncryptDialogFragment fragment;

	public ReEncryptCallback(LoginViews binding, MoreOptionsReEncryptDialogFragment fragment, int kind) {
		this.kind = kind;
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object arg) {
		switch (kind) {
			case 0: {
				ReEncryptDialogArguments arguments = (ReEncryptDialogArguments) arg;

				binding.actionButton.setOnClickListener(new ClickAction(binding, fragment, arguments, 2));

				return Unit.INSTANCE;
			}
			default: {
				Result result = (Result) arg;

				Intrinsics.checkNotNullParameter(result, "it");
				// Only a Failure caused by InvalidUserCredentials keeps the dialog open. It sets
				// the password error, shows the button again and hides the progress indicator so
				// the user can retry. Every other result dismisses
				// fragment.getDialog() when it is not null.
				if ((result instanceof Failure) && ((Failure) result).exception instanceof InvalidUserCredentials) {
					binding.passwordLayout.setErrorEnabled(true);
					binding.passwordLayout.setError(fragment.getString(2131886437));
					View confirmButton = binding.actionButton;
					Intrinsics.checkNotNullExpressionValue(confirmButton, "loginReencryptSecretConfirm");
					confirmButton.setVisibility(View.VISIBLE);
					View progressIndicator = binding.progressIndicator;
					Intrinsics.checkNotNullExpressionValue(progressIndicator, "loginReencryptSecretInProgress");
					progressIndicator.setVisibility(View.GONE);
				} else {
					Dialog dialog = fragment.getDialog();
					if (dialog != null)
						dialog.dismiss();
				}

				return Unit.INSTANCE;
			}
		}
	}
}
