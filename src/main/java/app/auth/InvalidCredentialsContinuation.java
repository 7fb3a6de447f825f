/*
 * Coroutine body that reports invalid user credentials to a callback. When run, it first checks
 * the resume value with throwIfFailed, then passes a Failure wrapping InvalidUserCredentials to
 * the callback and finishes with Unit. create copies the callback into a fresh instance for each
 * start, and invoke builds that instance and runs it at once with Unit as the resume value.
 */
package app.auth;

import app.cache.Failure;
import app.metadata.codec.InternalUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import stasis.client_android.lib.security.exceptions.InvalidUserCredentials;

public final class InvalidCredentialsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1 callback;

    public InvalidCredentialsContinuation(Function1 callback, Continuation completion) {
        // Arity 2 matches the scope and continuation taken by invoke.
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        return new InvalidCredentialsContinuation(
            callback,
            completion
        );
    }

    @Override
    public final Object invokeSuspend(Object object) {
        InternalUtils.throwIfFailed(object);
        var result = new Failure(new InvalidUserCredentials());
        callback.invoke(result);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InvalidCredentialsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
