/*
 * A node of a linked list of waiting threads; it records the creating thread, and both fields are
 * volatile so other threads see their changes.
 */
package futures;

/**
 * A thread waiting for a future, in the future's list of waiters.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        thread = Thread.currentThread();
    }
}
