/*
 * Defines one shared visibility, PROTECTED_STATIC, named "protected_static" and marked as public
 * API. It displays as protected with a static marker, normalizes to Protected, and keeps
 * Visibility's inherited comparison.
 */
package app.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedStaticVisibility extends Visibility {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    public ProtectedStaticVisibility(String name, boolean isPublicAPI) {
        super(name, isPublicAPI);
    }
}
