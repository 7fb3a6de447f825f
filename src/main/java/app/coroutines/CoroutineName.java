/*
 * Coroutine context element holding a name, with equality, hash code and text all derived from
 * that name. The only constructor sets one fixed name, so any two instances compare equal.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class CoroutineName extends AbstractCoroutineContextElement {
    public static final ContextKey Key = new ContextKey();
    public final String name;

    public CoroutineName() {
        super(Key);
        this.name = "Room Invalidation Tracker Refresh";
    }

    /**
     * The same reference returns true at once; otherwise the other object must be a CoroutineName
     * whose name is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            CoroutineName other = obj instanceof CoroutineName ? (CoroutineName) obj : null;
            if (other == null || !Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "CoroutineName(" + this.name + ')';
    }
}
