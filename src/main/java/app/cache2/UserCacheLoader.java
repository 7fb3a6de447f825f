/*
 * Subclasses DeviceCacheLoader with kind 1 fixed. create ignores value and builds a fresh loader
 * that keeps this model and application but resumes into the given continuation.
 */
package app.cache2;

import android.app.Application;

import kotlin.coroutines.Continuation;

/**
 * Suspend block that reads the current user through the model's cache (see {@link DeviceCacheLoader}, kind 1).
 */
public final class UserCacheLoader extends DeviceCacheLoader {
    public UserCacheLoader(CacheViewModel model, Application application, Continuation continuation) {
        super(1, model, application, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new UserCacheLoader(this.model, this.application, continuation);
    }
}
