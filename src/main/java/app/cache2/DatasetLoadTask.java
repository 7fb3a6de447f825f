/*
 * A two-argument suspend block that reads one definition's entries through the server session and
 * posts a Success's value to the LiveData. Each invoke builds a fresh instance through create and
 * starts it with Unit. label records whether the read has been issued, so a resumption skips
 * straight to posting.
 */
package app.cache2;

import androidx.lifecycle.MutableLiveData;

import java.util.UUID;

import app.cache.Success;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that loads the entries of one definition from the server and posts them; a failed load posts
 * nothing.
 */
public final class DatasetLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final ProviderViewModel datasets;
    public final UUID definition;
    /**
     * 0 before the read is issued and 1 after it; any other value makes the block throw.
     */
    private int label;

    public DatasetLoadTask(MutableLiveData liveData, Continuation continuation, ProviderViewModel datasets, UUID definition) {
        super(2, continuation);
        this.liveData = liveData;
        this.datasets = datasets;
        this.definition = definition;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DatasetLoadTask(this.liveData, continuation, this.datasets, this.definition);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                // On the first run, result is the Unit passed by invoke.
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // label is set before the call, so if read suspends, the resumed value lands in
                // case 1.
                result = this.datasets.providerContext.serverSession.read(this.definition, this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                // A failure delivered on resumption is thrown out of the block, not swallowed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A result that is not an app.cache Success, such as a failed read, posts nothing.
        if (result instanceof Success) {
            // postValue hands the value over to the main thread, so this block may run on any
            // dispatcher.
            this.liveData.postValue(((Success) result).value);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DatasetLoadTask) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
