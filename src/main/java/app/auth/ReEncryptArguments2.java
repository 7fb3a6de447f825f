package app.auth;

import app.arguments.ArgumentSet;

/**
 * equals and hashCode depend only on reEncryptDeviceSecret. A null handler makes both throw
 * NullPointerException.
 */
public final class ReEncryptArguments2 implements ArgumentSet {
	public final CredentialsChangeHandler reEncryptDeviceSecret;

	public ReEncryptArguments2(CredentialsChangeHandler reEncryptDeviceSecret) {
		this.reEncryptDeviceSecret = reEncryptDeviceSecret;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ReEncryptArguments2))
			return false;
		ReEncryptArguments2 that = (ReEncryptArguments2) other;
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
