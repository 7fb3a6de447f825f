package app.handler;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

public final class CancelCallbackAction implements DisposableHandle {
    public final Handler holder;
    public final Runnable task;

    public CancelCallbackAction(Handler handlerHolder, Runnable runnable) {
        this.holder = handlerHolder;
        this.task = runnable;
    }

    /**
     * Removes pending posts of this task from the holder's handler; a run that has already started
     * is not stopped.
     */
    @Override
    public final void dispose() {
        this.holder.removeCallbacks(this.task);
    }
}
