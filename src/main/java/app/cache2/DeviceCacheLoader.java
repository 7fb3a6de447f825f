/*
 * A two-argument suspend block that fetches through the model's cache and posts what
 * CacheLoader.shown makes of the result. The kind picks the cache key, the device id for 0 and the
 * user id otherwise, and also the CacheLoader given to save. That loader runs only when the cache
 * holds nothing for the key. Exceptions other than cancellation end the block quietly.
 */
package app.cache2;

import android.app.Application;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that reads the device list (the own device is shown; kind 0) or the current user (kind 1,
 * {@link UserCacheLoader}) through the model's cache, which asks the server only when it holds no value yet, and posts it;
 * a failed load posts nothing.
 */
public class DeviceCacheLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheViewModel model;
    public final Application application;
    /**
     * 0 selects the device list; any other value selects the user.
     */
    private final int kind;
    private int label;

    public DeviceCacheLoader(CacheViewModel model, Application application, Continuation continuation) {
        this(0, model, application, continuation);
    }

    DeviceCacheLoader(int kind, CacheViewModel model, Application application, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.model = model;
        this.application = application;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new DeviceCacheLoader(this.model, this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    // The whole device list is cached under the device id.
                    Object key = kind == 0 ? this.model.providerContext.state.info.deviceId : this.model.providerContext.state.info.userId;
                    // label is set first, so a save that suspends resumes into case 1 with its
                    // result.
                    result = this.model.cache.save(key, new CacheLoader(kind, this.model), this);
                    if (result == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (java.util.concurrent.CancellationException e) {
            throw e;
        } catch (Exception e) {
            return kotlin.Unit.INSTANCE;
        }
        // A null from save posts nothing; for kind 0, a list without this device's id posts null
        // through shown.
        if (result != null) {
            this.model.updates.postValue(CacheLoader.shown(kind, this.model, result));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceCacheLoader) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
