/*
 * Holds the server URL and username passed to the password step, and rebuilds them from a
 * navigation Bundle. fromBundle requires both keys and non-null values, and throws
 * IllegalArgumentException at the first failure, checking the URL before the username. equals
 * compares both fields with null-aware checks, while hashCode dereferences both, so instances
 * built directly need non-null arguments.
 */
package app.bootstrap;

import android.os.Bundle;

public final class BootstrapProvidePasswordFragmentArgs implements androidx.navigation.NavArgs {
    public final String bootstrapServerUrl;
    public final String username;

    public BootstrapProvidePasswordFragmentArgs(String bootstrapServerUrl, String username) {
        this.bootstrapServerUrl = bootstrapServerUrl;
        this.username = username;
    }

    public static final BootstrapProvidePasswordFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading, in the same way as in the other Args classes.
        bundle.setClassLoader(BootstrapProvidePasswordFragmentArgs.class.getClassLoader());

        // A missing key and a present key holding null produce different messages, so the message
        // shows which of the two cases occurred.
        if (!bundle.containsKey("bootstrapServerUrl")) throw new IllegalArgumentException("Required argument \"bootstrapServerUrl\" is missing and does not have an android:defaultValue");

        String bootstrapServerUrl = bundle.getString("bootstrapServerUrl");
        if (bootstrapServerUrl == null) throw new IllegalArgumentException("Argument \"bootstrapServerUrl\" is marked as non-null but was passed a null value.");

        if (!bundle.containsKey("username")) throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");

        String username = bundle.getString("username");
        if (username == null) {
            throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
        }
        return new BootstrapProvidePasswordFragmentArgs(bootstrapServerUrl, username);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BootstrapProvidePasswordFragmentArgs)) {
            return false;
        }
        BootstrapProvidePasswordFragmentArgs bootstrapProvidePasswordFragmentArgs = (BootstrapProvidePasswordFragmentArgs) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bootstrapServerUrl, bootstrapProvidePasswordFragmentArgs.bootstrapServerUrl)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.username, bootstrapProvidePasswordFragmentArgs.username)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The URL is weighted by 31. For example, a URL hash of 2 and a username hash of 5 give 5
        // + 2*31 = 67. Swapping the two values gives 2 + 5*31 = 157, so the field order matters.
        return this.username.hashCode() + (this.bootstrapServerUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BootstrapProvidePasswordFragmentArgs(bootstrapServerUrl=" + this.bootstrapServerUrl + ", username=" + this.username + ")";
    }
}
