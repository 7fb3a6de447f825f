/*
 * Holds the server URL, username and user password for the secret step, built either from a
 * navigation Bundle or directly. fromBundle checks the three keys in order and throws
 * IllegalArgumentException at the first missing key or null value. Any instance it returns
 * therefore holds three non-null strings. equals uses null-aware comparison, but hashCode
 * dereferences every field, so direct construction needs non-null arguments.
 */
package app.bootstrap;

import android.os.Bundle;

public final class BootstrapProvideSecretFragmentArgs implements androidx.navigation.NavArgs {
    public final String bootstrapServerUrl;
    public final String username;
    public final String userPassword;

    public BootstrapProvideSecretFragmentArgs(String bootstrapServerUrl, String username, String userPassword) {
        this.bootstrapServerUrl = bootstrapServerUrl;
        this.username = username;
        this.userPassword = userPassword;
    }

    public static final BootstrapProvideSecretFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(BootstrapProvideSecretFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("bootstrapServerUrl"))
            throw new IllegalArgumentException("Required argument \"bootstrapServerUrl\" is missing and does not have an android:defaultValue");

        String bootstrapServerUrl = bundle.getString("bootstrapServerUrl");
        if (bootstrapServerUrl == null)
            throw new IllegalArgumentException("Argument \"bootstrapServerUrl\" is marked as non-null but was passed a null value.");

        if (!bundle.containsKey("username"))
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");

        String username = bundle.getString("username");
        if (username == null)
            throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");

        if (!bundle.containsKey("userPassword"))
            throw new IllegalArgumentException("Required argument \"userPassword\" is missing and does not have an android:defaultValue");

        // The last check is inverted: construction happens inside the non-null branch and the
        // throw comes after it. A null value still ends in IllegalArgumentException, as in the
        // earlier checks.
        String userPassword = bundle.getString("userPassword");
        if (userPassword != null) {
            return new BootstrapProvideSecretFragmentArgs(bootstrapServerUrl, username, userPassword);
        }
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BootstrapProvideSecretFragmentArgs)) {
            return false;
        }
        BootstrapProvideSecretFragmentArgs bootstrapProvideSecretFragmentArgs = (BootstrapProvideSecretFragmentArgs) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bootstrapServerUrl, bootstrapProvideSecretFragmentArgs.bootstrapServerUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.username, bootstrapProvideSecretFragmentArgs.username)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.userPassword, bootstrapProvideSecretFragmentArgs.userPassword)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This equals ((url*31 + username)*31 + userPassword). For example, hashes 1, 2 and 3 give
        // (31 + 2)*31 + 3 = 1026.
        return this.userPassword.hashCode() + (this.bootstrapServerUrl.hashCode() * 31 + this.username.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Builds the same layout as the other Args classes: the class name, then name=value pairs
        // in constructor order.
        return new StringBuilder("BootstrapProvideSecretFragmentArgs(bootstrapServerUrl=").append(this.bootstrapServerUrl).append(", username=").append(this.username).append(", userPassword=").append(this.userPassword).append(")").toString();
    }
}
