/*
 * Reads the behaviour's swipeDirection field, reachable from this package, and returns it
 * unchanged.
 */
package com.google.android.material.behavior;

/** The swipe direction of a SwipeDismissBehavior, for the copy of its dismiss action (MultiRoleAdapter). */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
