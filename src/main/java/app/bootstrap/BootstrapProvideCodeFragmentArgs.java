/*
 * Holds the six navigation arguments for the code step and rebuilds them from a Bundle. fromBundle
 * checks the keys in a fixed order and throws IllegalArgumentException at the first missing key.
 * It also throws at the first null value among the three required strings; remotePassword alone
 * may be null. equals, hashCode and toString all cover the six fields, and hashCode counts a null
 * remotePassword as 0 so that it stays consistent with equals.
 */
package app.bootstrap;

import android.os.Bundle;

public final class BootstrapProvideCodeFragmentArgs implements androidx.navigation.NavArgs {
    public final boolean overwriteExisting;
    public final boolean pullSecret;
    public final String bootstrapServerUrl;
    public final String username;
    public final String userPassword;
    /**
     * This is the only field that may hold null: fromBundle requires the key but accepts a null
     * value under it.
     */
    public final String remotePassword;

    /**
     * Stores values as given, with no checks. Because hashCode calls hashCode on the first three
     * strings, callers must pass them non-null.
     */
    public BootstrapProvideCodeFragmentArgs(String bootstrapServerUrl, String username, String userPassword, String remotePassword, boolean overwriteExisting, boolean pullSecret) {
        this.bootstrapServerUrl = bootstrapServerUrl;
        this.username = username;
        this.userPassword = userPassword;
        this.remotePassword = remotePassword;
        this.overwriteExisting = overwriteExisting;
        this.pullSecret = pullSecret;
    }

    public static final BootstrapProvideCodeFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read, so values are unparcelled with this
        // class's loader.
        bundle.setClassLoader(BootstrapProvideCodeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("bootstrapServerUrl"))
            throw new IllegalArgumentException("Required argument \"bootstrapServerUrl\" is missing and does not have an android:defaultValue");

        String bootstrapServerUrl = bundle.getString("bootstrapServerUrl");
        if (bootstrapServerUrl == null)
            throw new IllegalArgumentException("Argument \"bootstrapServerUrl\" is marked as non-null but was passed a null value.");

        if (!bundle.containsKey("username"))
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");

        String username = bundle.getString("username");
        if (username == null) {
            throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("userPassword"))
            throw new IllegalArgumentException("Required argument \"userPassword\" is missing and does not have an android:defaultValue");

        String userPassword = bundle.getString("userPassword");
        if (userPassword == null) {
            throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("remotePassword"))
            throw new IllegalArgumentException("Required argument \"remotePassword\" is missing and does not have an android:defaultValue");

        // There is no null check here: a present key holding null yields a null remotePassword,
        // which equals, hashCode and toString all accept.
        String remotePassword = bundle.getString("remotePassword");

        // For the two booleans, containsKey is the only guard, because getBoolean cannot return
        // null. A value of another type under this key would read as false.
        if (!bundle.containsKey("overwriteExisting"))
            throw new IllegalArgumentException("Required argument \"overwriteExisting\" is missing and does not have an android:defaultValue");

        boolean overwriteExisting = bundle.getBoolean("overwriteExisting");

        if (!bundle.containsKey("pullSecret"))
            throw new IllegalArgumentException("Required argument \"pullSecret\" is missing and does not have an android:defaultValue");

        // pullSecret is read inline as the last argument. The constructor takes the strings first
        // and the two booleans last, which differs from the field declaration order.
        return new BootstrapProvideCodeFragmentArgs(bootstrapServerUrl, username, userPassword, remotePassword, overwriteExisting, bundle.getBoolean("pullSecret"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof BootstrapProvideCodeFragmentArgs))
            return false;

        BootstrapProvideCodeFragmentArgs bootstrapProvideCodeFragmentArgs = (BootstrapProvideCodeFragmentArgs) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bootstrapServerUrl, bootstrapProvideCodeFragmentArgs.bootstrapServerUrl))
            return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.username, bootstrapProvideCodeFragmentArgs.username))
            return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userPassword, bootstrapProvideCodeFragmentArgs.userPassword))
            return false;

        // Intrinsics.areEqual is null-aware, so two instances that both hold a null remotePassword
        // compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.remotePassword, bootstrapProvideCodeFragmentArgs.remotePassword))
            return false;

        if (this.overwriteExisting != bootstrapProvideCodeFragmentArgs.overwriteExisting)
            return false;

        if (this.pullSecret != bootstrapProvideCodeFragmentArgs.pullSecret)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain in constructor order: url, username, userPassword,
        // remotePassword, overwriteExisting, pullSecret. For example, if two instances differ only
        // in pullSecret, their hashes differ by Boolean.hashCode(true) minus
        // Boolean.hashCode(false), that is 1231 - 1237 = -6.
        int a2 = ((this.bootstrapServerUrl.hashCode() * 31 + this.username.hashCode()) * 31 + this.userPassword.hashCode()) * 31;
        int hashCode = (a2 + (this.remotePassword == null ? 0 : this.remotePassword.hashCode())) * 31;
        return Boolean.hashCode(this.pullSecret) + ((Boolean.hashCode(this.overwriteExisting) + hashCode) * 31);
    }

    /**
     * Lists every field in constructor order, including both password fields exactly as stored.
     */
    @Override
    public final String toString() { return "BootstrapProvideCodeFragmentArgs(bootstrapServerUrl=" + this.bootstrapServerUrl + ", username=" + this.username + ", userPassword=" + this.userPassword + ", remotePassword=" + this.remotePassword + ", overwriteExisting=" + this.overwriteExisting + ", pullSecret="+ this.pullSecret + ")"; }
}
