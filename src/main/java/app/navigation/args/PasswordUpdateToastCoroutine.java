/*
 * Coroutine body that turns the result of a password update into a long toast. The caller passes
 * the context that shows the toast, the result, and the settings fragment whose resources give the
 * text. create copies these three into a fresh instance bound to a new continuation, and invoke
 * runs that instance's body straight away, so nothing here waits or suspends.
 */
package app.navigation.args;

import android.content.Context;
import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.cache.Failure;
import app.cache.Result;
import app.cache.Success;
import stasis.client_android.activities.fragments.SettingsFragment;

/**
 * Shows a long toast with the outcome of the password update. A Success gets a fixed message, and
 * a Failure gets a message built from the exception's text.
 */
public final class PasswordUpdateToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Result result;
    public final SettingsFragment fragment;

    public PasswordUpdateToastCoroutine(Context context, Result result, SettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the completion differs between the original and the
        // copy.
        return new PasswordUpdateToastCoroutine(context, result, fragment, completion);
    }

    @Override
    public Object invokeSuspend(Object resumeValue) {
        // Rethrows if the value it was resumed with carries a failure.
        ResultKt.throwOnFailure(resumeValue);
        Result result = this.result;
        SettingsFragment fragment = this.fragment;
        String message;
        // Success carries nothing to show, so its message is a fixed string resource.
        if (result instanceof Success) {
            message = fragment.getString(2131886888);
        } else {
            // Result must be exactly Success or Failure. Any other subtype throws.
            if (!(result instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            // getMessage may return null, and it is passed to the format string as is.
            message = fragment.getString(2131886887, ((Failure) result).exception.getMessage());
        }
        // Fragment.getString needs the fragment attached to its host, so both string lookups above
        // throw IllegalStateException if it is not; the toast itself uses the context passed at
        // construction.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the body at once on the calling thread. The body never suspends, so this always
        // returns Unit.
        PasswordUpdateToastCoroutine coroutine = (PasswordUpdateToastCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
