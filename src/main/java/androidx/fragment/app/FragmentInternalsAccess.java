/*
 * Exposes two package-private fragment internals to other packages: restoring a fragment's saved
 * view registry state into its view lifecycle owner, and the fragment manager's own list of back
 * stack listeners.
 */
package androidx.fragment.app;

import java.util.List;

/** Package-private parts of fragments, transitions and the fragment manager. */
public final class FragmentInternalsAccess {
    private FragmentInternalsAccess() {
    }

    // The saved view registry state is handed to the view lifecycle owner once and then dropped.
    public static void restoreViewRegistryState(Fragment fragment) {
        // The view lifecycle owner must already exist. Clearing the state afterwards means a
        // second call restores null rather than the same state again.
        fragment.mViewLifecycleOwner.performRestore(fragment.mSavedViewRegistryState);
        fragment.mSavedViewRegistryState = null;
    }

    public static List<FragmentManager.OnBackStackChangedListener> backStackChangedListeners(FragmentManager manager) {
        // Returns the manager's own list object rather than a copy.
        return manager.mBackStackChangeListeners;
    }
}
