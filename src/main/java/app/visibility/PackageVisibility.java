package app.visibility;

import I2.j_2;

import V2.a0_2;
import V2.b0_2;
import V2.c0_2;
import V2.f0_2;
import V2.g0_2;

import v2.f_2;

/**
 * Ranks another visibility against this one: 0 for itself, 1 for a0_2.e or b0_2.e, and -1 for
 * every other visibility.
 */
public final class PackageVisibility extends g0_2 {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    @Override
    public final Integer a(g0_2 visibility) {
        j_2.e(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        f_2 registry = f0_2.a;
        if (visibility != a0_2.e && visibility != b0_2.e) {
            return -1;
        }
        return 1;
    }

    @Override
    public final String e() {
        return "public/*package*/";
    }

    @Override
    public final g0_2 m() {
        return c0_2.e;
    }

    public PackageVisibility(String str, boolean z) {
        super(str, z);
    }
}
