/*
 * Reads a FragmentActivity's package-private FragmentController so that code in other packages can
 * reach the activity's fragment host.
 */
package androidx.fragment.app;

/** The FragmentController of a FragmentActivity, for the copy of its listeners (MultiRoleAdapter). */
public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static FragmentController fragmentsOf(FragmentActivity activity) {
        return activity.mFragments;
    }
}
