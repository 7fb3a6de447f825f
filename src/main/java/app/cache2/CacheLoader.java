/*
 * Connects the cache's loader slot to the server API. The cache calls invoke with a key and a
 * continuation, and invoke returns whatever the API call returns, suspension marker included.
 * shown then turns a cached value into what the screens receive.
 */
package app.cache2;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import stasis.client_android.lib.model.server.devices.Device;

/**
 * What the cache view models keep and how they fetch it: kind 0 the device list of the user (the
 * own device is picked from it), kind 1 the user. The loader is the suspend function the cache
 * calls with the key and its continuation.
 */
public final class CacheLoader implements Function2 {
    public final int kind;
    public final CacheViewModel model;

    public CacheLoader(int kind, CacheViewModel model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object key, Object continuation) {
        // The key is not used; kind 0 asks for the devices, and every other kind asks for the
        // user.
        if (this.kind == 0) {
            return this.model.providerContext.serverSession.api.devices((Continuation) continuation);
        }
        return this.model.providerContext.serverSession.api.user((Continuation) continuation);
    }

    /**
     * The value the screens show for a cached one: the own device out of the list, or the user as
     * it is.
     */
    public static Object shown(int kind, CacheViewModel model, Object value) {
        if (kind == 0) {
            UUID deviceId = model.providerContext.state.info.deviceId;
            // Returns the first device whose id equals the state's deviceId, or null when none
            // matches, an empty list included.
            for (Object device : (List) value) {
                if (((Device) device).getId().equals(deviceId)) {
                    return device;
                }
            }
            return null;
        }
        return value;
    }
}
