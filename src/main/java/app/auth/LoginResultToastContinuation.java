/*
 * Coroutine body that shows a long toast describing a finished Result. When run it checks the
 * resume value with throwIfFailed, then picks a success string for Success, or a failure string
 * formatted with the exception's message for Failure, and shows it in the captured context. create
 * copies context, result and fragment into a fresh instance, and invoke builds and runs that
 * instance at once with Unit.
 */
package app.auth;

import app.cache.Failure;
import app.cache.Result;
import app.cache.Success;
import app.metadata.codec.InternalUtils;

import android.content.Context;
import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import stasis.client_android.activities.fragments.login.LoginFragment;

public final class LoginResultToastContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Result result;
    public final LoginFragment fragment;

    public LoginResultToastContinuation(Context context, Result result, LoginFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoginResultToastContinuation(
            context,
            result,
            fragment,
            continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object object) {
        InternalUtils.throwIfFailed(object);
        String message;
        if (result instanceof Success) {
            message = fragment.getString(2131886441);
        }

        else if (result instanceof Failure) {
            // Only the message text of the exception is shown, not its type.
            message = fragment.getString(2131886436, ((Failure) result).exception.getMessage());
        }

        else {
            // Any Result that is neither Success nor Failure throws instead of showing a toast.
            throw new NoWhenBranchMatchedException();
        }
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show();

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoginResultToastContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
