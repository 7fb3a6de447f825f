/*
 * A node of a singly linked list of callbacks: each node pairs a task with the executor that runs
 * it, and next starts null until the node is linked.
 */
package futures;

import java.util.concurrent.Executor;

/**
 * A task to run on its executor when a future completes, in the future's list of listeners.
 */
public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
