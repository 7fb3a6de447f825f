package app.coroutines;

import context.CoroutineContext;

public class z_2 extends a_2 {
    public final int e;

    public z_2(CoroutineContext coroutineContext, boolean active, int kind) {
        super(coroutineContext, active);
        this.e = kind;
    }

    @Override
    public boolean y(Throwable exception) {
        // Kind 1 passes the exception and field d to w_2.j and reports it handled. Other kinds
        // defer to the superclass.
        switch (this.e) {
            case 1:
                w_2.j(exception, this.d);
                return true;
            default:
                return super.y(exception);
        }
    }
}
