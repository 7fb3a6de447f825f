/*
 * Runs as a LiveData observer body that unsubscribes before passing the value on.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

/**
 * Observes a LiveData once (kind 6): the first value stops the owner's observation of it and goes on to the
 * callback.
 */
public final class ObserveOnceCallback implements Function1 {
    public final LiveData data;
    public final LifecycleOwner owner;
    public final Function1 callback;
    public final int kind;

    public ObserveOnceCallback(LiveData data, LifecycleOwner owner, Function1 callback, int kind) {
        this.data = data;
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // removeObservers drops every observer owner has on data, not only this one. Doing it
        // before the callback keeps a value the callback sets on data from reaching this observer
        // again.
        data.removeObservers(owner);
        return callback.invoke(value);
    }
}
