/*
 * Passes every Result that its LiveData emits straight to the wrapped callback, without recording
 * it anywhere; a null emission fails the not-null check first.
 */
package app.navigation.args;

import androidx.lifecycle.Observer;
import app.cache.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwardingObserver implements Observer {
    public final Function1 callback;

    public ResultForwardingObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Object o) {
        Result result = (Result) o;
        Intrinsics.checkNotNullParameter(result, "it");
        this.callback.invoke(result);
    }
}
