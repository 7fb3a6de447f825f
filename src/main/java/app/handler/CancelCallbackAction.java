package app.handler;

import Y3.G_2;
import Y3.j0;

public final class CancelCallbackAction implements G_2 {
    public final HandlerHolder holder;
    public final j0 task;

    public CancelCallbackAction(HandlerHolder handlerHolder, j0 runnable) {
        this.holder = handlerHolder;
        this.task = runnable;
    }

    /**
     * Removes pending posts of this task from the holder's handler; a run that has already started
     * is not stopped.
     */
    @Override
    public final void a() {
        this.holder.handler.removeCallbacks(this.task);
    }
}
