package app.handler;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

public final class CancelCallbackAction implements DisposableHandle {
    public final Handler handler;
    public final Runnable task;

    public CancelCallbackAction(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    /**
     * Removes pending posts of this task from the handler; a run that has already started
     * is not stopped.
     */
    @Override
    public final void dispose() {
        this.handler.removeCallbacks(this.task);
    }
}
