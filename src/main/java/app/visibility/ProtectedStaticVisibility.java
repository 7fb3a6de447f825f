package app.visibility;

import V2.c0_2;
import V2.g0_2;

public final class ProtectedStaticVisibility extends g0_2 {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    /**
     * Rendered as protected, with the static qualifier noted only inside a comment.
     */
    @Override
    public final String e() {
        return "protected/*protected static*/";
    }

    @Override
    public final g0_2 m() {
        return c0_2.e;
    }

    public ProtectedStaticVisibility(String str, boolean z) {
        super(str, z);
    }
}
