package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class z_2 extends AbstractCoroutine {
    public final int e;

    public z_2(CoroutineContext coroutineContext, boolean active, int kind) {
        super(coroutineContext, true, active);
        this.e = kind;
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        // Kind 1 passes the exception and field d to w_2.j and reports it handled. Other kinds
        // defer to the superclass.
        switch (this.e) {
            case 1:
                CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
                return true;
            default:
                return super.handleJobException(exception);
        }
    }
}
