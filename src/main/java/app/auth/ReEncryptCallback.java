package app.auth;

import H2.b_2;

import I2.j_2;

import app.actions.ClickAction;

import app.binding.LoginViews;

import app.cache.Failure;
import app.cache.Result;

import android.app.Dialog;
import android.view.View;

import stasis.client_android.lib.security.exceptions.InvalidUserCredentials;

import t2.m_2;

/**
 * Kind 0 takes ReEncryptArguments2 and wires the confirm button. Any other kind takes a Result.
 */
public final class ReEncryptCallback implements b_2 {
	public final int kind;
	public final LoginViews binding;
	public final ReEncryptSecretDialogFragment fragment;

	public ReEncryptCallback(LoginViews binding, ReEncryptSecretDialogFragment fragment, int kind) {
		this.kind = kind;
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public Object v(Object arg) {
		switch (kind) {
			case 0: {
				ReEncryptArguments2 arguments = (ReEncryptArguments2) arg;

				binding.actionButton.setOnClickListener(new ClickAction(binding, fragment, arguments, 2));

				return m_2.a;
			}
			default: {
				Result it = (Result) arg;

				j_2.e(it, "it");
				// Only a Failure caused by InvalidUserCredentials keeps the dialog open. It sets
				// the password error, shows the button again (VISIBLE, 0) and hides the progress
				// indicator (GONE, 8) so the user can retry. Every other result dismisses
				// fragment.j0 when it is not null.
				if ((it instanceof Failure) && ((Failure) it).exception instanceof InvalidUserCredentials) {
					binding.passwordLayout.setErrorEnabled(true);
					binding.passwordLayout.setError(fragment.p(2131886437));
					View view = binding.actionButton;
					j_2.d(view, "loginReencryptSecretConfirm");
					view.setVisibility(0);
					View view2 = binding.progressIndicator;
					j_2.d(view2, "loginReencryptSecretInProgress");
					view2.setVisibility(8);
				} else {
					Dialog dialog = fragment.j0;
					if (dialog != null)
						dialog.dismiss();
				}

				return m_2.a;
			}
		}
	}
}
