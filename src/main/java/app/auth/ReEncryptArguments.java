/*
 * Argument holder for the re-encryption options, carrying one CredentialsChangeHandler in two
 * fields that always refer to the same object. Equality, hashing and text use only
 * reEncryptDeviceSecret.
 */
package app.auth;

import app.arguments.Arguments;

public final class ReEncryptArguments implements Arguments {
    public final CredentialsChangeHandler reEncryptDeviceSecret;
    /** The same handler, under the name the options dialog reads it by. */
    public final CredentialsChangeHandler handler;

    public ReEncryptArguments(CredentialsChangeHandler reEncryptDeviceSecret) {
        this.reEncryptDeviceSecret = reEncryptDeviceSecret;
        this.handler = reEncryptDeviceSecret;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReEncryptArguments) {
                ReEncryptArguments other = (ReEncryptArguments) o;
                // CredentialsChangeHandler has no equals of its own, so this holds only when both
                // holders carry the same handler instance.
                if (reEncryptDeviceSecret.equals(other.reEncryptDeviceSecret)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return reEncryptDeviceSecret.hashCode();
    }

    @Override
    public final String toString() {
        return "Arguments(reEncryptDeviceSecret=" + reEncryptDeviceSecret + ")";
    }
}
