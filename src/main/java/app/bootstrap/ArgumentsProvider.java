package app.bootstrap;

import android.os.Bundle;

import g0.B_2;

/**
 * Supplies the fragment's field g for either kind; a null g is an error, never a null result.
 */
public final class ArgumentsProvider implements H2.a_2 {
    public final int kind;
    public final B_2 fragment;

    public ArgumentsProvider(int kind, B_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        B_2 fragment = this.fragment;

        switch (i) {
            case 0:
                Bundle bundle = fragment.g;
                if (bundle != null) {
                    return bundle;
                }
                // Failure is an IllegalStateException whose message names the fragment.
                throw new IllegalStateException(C0.h.o("Fragment ", fragment, " has null arguments"));

            default:
                Bundle bundle1 = fragment.g;
                if (bundle1 != null)
                    return bundle1;
                throw new IllegalStateException(C0.h.o("Fragment ", fragment, " has null arguments"));
        }
    }
}
