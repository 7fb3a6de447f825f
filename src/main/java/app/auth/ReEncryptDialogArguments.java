/*
 * Wraps a single handler as the argument set passed on to a dialog, so two such sets compare and
 * hash the way their handlers do.
 */
package app.auth;

import app.arguments.ArgumentSet;

/**
 * equals and hashCode depend only on reEncryptDeviceSecret. A null handler makes both throw
 * NullPointerException.
 */
public final class ReEncryptDialogArguments implements ArgumentSet {
	public final CredentialsChangeHandler reEncryptDeviceSecret;

	public ReEncryptDialogArguments(CredentialsChangeHandler reEncryptDeviceSecret) {
		this.reEncryptDeviceSecret = reEncryptDeviceSecret;
	}

	@Override
	public boolean equals(Object other) {
		// The identity check returns true even when the handler is null, before the handler's
		// equals could be reached.
		if (this == other)
			return true;
		// instanceof is false for null, so equals(null) returns false without touching the
		// handler.
		if (!(other instanceof ReEncryptDialogArguments))
			return false;
		ReEncryptDialogArguments that = (ReEncryptDialogArguments) other;
		return reEncryptDeviceSecret.equals(that.reEncryptDeviceSecret);
	}

	@Override
	public int hashCode() {
		return reEncryptDeviceSecret.hashCode();
	}

	@Override
	public String toString() {
		return "Arguments(reEncryptDeviceSecret=" + reEncryptDeviceSecret + ")";
	}
}
