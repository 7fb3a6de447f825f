/*
 * Static helpers for the pager's transaction callbacks: one runs the post-event listeners, and the
 * other builds the error for a callback that is present.
 */
package app.rules;

import java.util.Iterator;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The rules pager's fragment transaction callbacks (none are registered) and the listeners they hand back,
 * called once the transaction has run.
 */
public final class FragmentEventDispatcher {
    public List<FragmentStateAdapter.FragmentTransactionCallback> callbacks;

    public static void dispatchPostEvents(List entries) {
        // Each element must be an OnPostEventListener or the cast throws; an empty list does
        // nothing.
        for (Object listener : entries) {
            ((FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener) listener).onPost();
        }
    }

    /** A registered callback: the pager's transactions do not take any. */
    public static IllegalStateException unsupported(Iterator callbacks) {
        // Reads the first callback, so the iterator must have one; this method only builds the
        // exception and leaves the throwing to the caller.
        return new IllegalStateException("Fragment transaction callbacks are not supported: " + callbacks.next());
    }
}
