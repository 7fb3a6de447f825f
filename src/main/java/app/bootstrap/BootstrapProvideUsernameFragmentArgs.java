/*
 * Holds the one navigation argument for a destination, a server URL string, and rebuilds it from
 * an Android Bundle. fromBundle checks that the key exists and that its value is non-null before
 * constructing. equals, hashCode and toString all work through that single field, so two instances
 * with the same URL compare equal.
 */
package app.bootstrap;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class BootstrapProvideUsernameFragmentArgs implements NavArgs {
    
    public final String bootstrapServerUrl;

    
    public BootstrapProvideUsernameFragmentArgs(String bootstrapServerUrl) {
        this.bootstrapServerUrl = bootstrapServerUrl;
    }

    
    /**
     * The class loader is set before any read so the bundle can unparcel its contents. A missing
     * key and a key mapped to null are reported as separate IllegalArgumentExceptions.
     */
    public static final BootstrapProvideUsernameFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(BootstrapProvideUsernameFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("bootstrapServerUrl")) {
            throw new IllegalArgumentException(
                    "Required argument \"bootstrapServerUrl\" is missing and does not have an android:defaultValue");
        } else {
            String url = bundle.getString("bootstrapServerUrl");
            if (url != null) {
                return new BootstrapProvideUsernameFragmentArgs(url);
            } else {
                throw new IllegalArgumentException(
                        "Argument \"bootstrapServerUrl\" is marked as non-null but was passed a null value.");
            }
        }
    }

    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BootstrapProvideUsernameFragmentArgs)) {
            return false;
        } else {
            BootstrapProvideUsernameFragmentArgs args = (BootstrapProvideUsernameFragmentArgs) other;
            return Intrinsics.areEqual(this.bootstrapServerUrl, args.bootstrapServerUrl);
        }
    }

    
    public int hashCode() {
        // Expects a non-null URL, which fromBundle guarantees; a null passed straight to the
        // constructor would throw here.
        return this.bootstrapServerUrl.hashCode();
    }

    
    @Override
    public java.lang.String toString() {
        return new StringBuilder("BootstrapProvideUsernameFragmentArgs(bootstrapServerUrl=").append(this.bootstrapServerUrl).append(")").toString();
    }
}
