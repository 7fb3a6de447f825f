/*
 * Adapts a Function1 to an Observer: every value delivered to onChanged goes to function as it is,
 * and the function's return value is discarded.
 */
package app.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function (kind 5: a one-shot LiveData load). */
public final class FunctionObserver implements Observer {
    public final Function1 function;
    public final int kind;

    public FunctionObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // A null value from the LiveData is passed on unchanged.
        function.invoke(value);
    }
}
