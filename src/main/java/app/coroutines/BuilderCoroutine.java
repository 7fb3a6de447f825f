/*
 * Coroutine whose kind decides whether a failure that its parent does not handle is reported
 * through the context's exception handling.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class BuilderCoroutine extends AbstractCoroutine {
    public final int kind;

    public BuilderCoroutine(CoroutineContext coroutineContext, boolean active, int kind) {
        // The true argument makes the coroutine link to the Job in coroutineContext as its parent.
        super(coroutineContext, true, active);
        this.kind = kind;
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        // Kind 1 hands the exception to handleCoroutineException and reports it handled. Other kinds
        // defer to the superclass.
        switch (this.kind) {
            case 1:
                CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
                return true;
            default:
                return super.handleJobException(exception);
        }
    }
}
