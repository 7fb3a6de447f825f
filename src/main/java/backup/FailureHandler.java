/*
 * Runs when a backup coroutine finishes. It first cancels the job it was built with, so that job
 * is already cancelled when the callback sees the cause. It then calls the callback with the
 * completion cause. Every variant value takes the same two steps.
 */
package backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * Completion callback of a backup run: cancels the parent job and passes the cause on.
 */
public final class FailureHandler implements Function1 {
    public final int variant;
    public final Job job;
    public final Function1 callback;

    public FailureHandler(Job jobHandle, Function1 resultCallback, int variant) {
        this.variant = variant;
        this.job = jobHandle;
        this.callback = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.variant) {
            case 0:
                // cancel(null) cancels with the library's default cancellation cause rather than
                // with th.
                this.job.cancel(null);
                this.callback.invoke(th);
                return Unit.INSTANCE;
            default:
                this.job.cancel(null);
                this.callback.invoke(th);
                return Unit.INSTANCE;
        }
    }
}
