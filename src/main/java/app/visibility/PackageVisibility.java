/*
 * Defines one shared visibility, PACKAGE, named "package" and not public API. It ranks itself
 * above only the two private visibilities, displays as public with a package marker, and
 * normalizes to Protected.
 */
package app.visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

/**
 * Ranks another visibility against this one: 0 for itself, 1 for Visibilities.Private or Visibilities.PrivateToThis, and -1 for
 * every other visibility.
 */
public final class PackageVisibility extends Visibility {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    @Override
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // The check is by identity, so a separate PackageVisibility object built with the same
        // name still gets -1.
        if (this == visibility) {
            return 0;
        }
        if (visibility != Visibilities.Private.INSTANCE && visibility != Visibilities.PrivateToThis.INSTANCE) {
            return -1;
        }
        return 1;
    }

    @Override
    public final String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    public PackageVisibility(String name, boolean isPublicAPI) {
        super(name, isPublicAPI);
    }
}
