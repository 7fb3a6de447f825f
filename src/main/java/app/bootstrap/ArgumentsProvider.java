/*
 * Supplies a fragment's argument Bundle on demand as a Kotlin Function0. Each call to invoke reads
 * getArguments afresh and returns that bundle, or throws IllegalStateException naming the fragment
 * when it is null. The kind field picks a switch branch, but both branches run the same steps, so
 * the kind value does not change the result.
 */
package app.bootstrap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fragment's arguments for either kind; null arguments are an error, never a null result.
 */
public final class ArgumentsProvider implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ArgumentsProvider(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals and nothing is cached, so arguments attached to the
        // fragment after construction are still seen by later calls.
        int kind = this.kind;
        Fragment fragment = this.fragment;

        switch (kind) {
            case 0:
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");

            default:
                Bundle arguments = fragment.getArguments();
                if (arguments != null)
                    return arguments;
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
