/*
 * A two-argument suspend block that lists the user's devices through the server session and posts
 * the model's own device. invoke builds a fresh instance and starts it with Unit. label moves to 1
 * before listDevices, so a suspended call resumes into the posting step.
 */
package app.cache2;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.cache.Success;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stasis.client_android.lib.model.server.devices.Device;

/**
 * Suspend block that loads the state of the model's device from the server (its entry in the
 * user's device list) and posts it; a failed load posts nothing.
 */
public final class DeviceStateLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final ProviderViewModel model;
    private int label;

    public DeviceStateLoadTask(MutableLiveData liveData, Continuation continuation, ProviderViewModel model) {
        super(2, continuation);
        this.liveData = liveData;
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceStateLoadTask(this.liveData, continuation, this.model);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                result = this.model.providerContext.serverSession.listDevices(this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                // A failure delivered on resumption propagates out of the block; nothing here
                // catches it, unlike in DeviceCacheLoader.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A result that is not a Success posts nothing.
        if (result instanceof Success) {
            for (Object device : (List) ((Success) result).value) {
                // Posts every device whose id equals model.deviceId. When nothing matches, nothing
                // is posted, whereas CacheLoader.shown yields null.
                if (((Device) device).getId().equals(this.model.deviceId)) {
                    this.liveData.postValue(device);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceStateLoadTask) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
