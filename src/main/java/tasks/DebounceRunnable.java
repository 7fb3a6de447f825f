/*
 * Wraps a Kotlin no-argument function as a Java Runnable.
 */
package tasks;

import kotlin.jvm.functions.Function0;

/** Work posted with a delay to the main handler: it runs [action] unless it was removed first. */
public final class DebounceRunnable implements Runnable {
    public final Function0 action;

    public DebounceRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Each run invokes the action once, and its return value is dropped.
        action.invoke();
    }
}
