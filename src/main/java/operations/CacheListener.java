/*
 * Called by the cache with a key and a value. The kind chooses which id from the model's provider
 * state the key is compared with, and which index (0 or 1) goes to CacheLoader.shown. A null
 * value, or a key for another device or user, is ignored. postValue lets the cache call this from
 * any thread.
 */
package operations;

import app.cache2.CacheLoader;
import app.cache2.CacheViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Listens to a cache view model's cache: a value stored under the model's key (the own device's,
 * kind 6, or the user's, kind 7) is posted to the model's results; an expired one leaves the shown
 * value as it is until the next load.
 */
public final class CacheListener implements Function2 {
    public final int kind;
    public final CacheViewModel model;

    public CacheListener(int kind, CacheViewModel model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object key, Object value) {
        Object own = this.kind == 6 ? this.model.providerContext.state.info.deviceId : this.model.providerContext.state.info.userId;
        if (value != null && own.equals(key)) {
            this.model.results.postValue(CacheLoader.shown(this.kind == 6 ? 0 : 1, this.model, value));
        }
        return Unit.INSTANCE;
    }
}
