/*
 * Builds a screen's cache-backed data: it resolves a provider context from the app's stored
 * config, registers a listener on the given ExpiringCache, and starts a loader coroutine in the
 * view model's scope. One MutableLiveData is exposed as both updates and results, so anything
 * posted to one is seen through the other. The listener stays on the cache until onCleared removes
 * it.
 */
package app.cache2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import analytics.AnalyticsViewModel;
import app.cache.ExpiringCache;
import analytics.AnalyticsViewModel.Factory;
import operations.CacheListener;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

public final class CacheViewModel extends AndroidViewModel {
    public final int kind;
    public final ExpiringCache cache;
    public final AnalyticsViewModel providerContext;
    public final MutableLiveData results;
    /**
     * Typed as Function2 but every constructor branch stores a CacheListener, which is why the
     * constructor and onCleared cast it before touching cache.listeners.
     */
    public final Function2 listener;
    public final MutableLiveData updates;

    // Kind 1 observes the user cache; any other kind observes the device cache.
    public CacheViewModel(Application application, Factory providerContextFactory, ExpiringCache cache, int kind) {
        super(application);
        this.kind = kind;
        // Both branches do the same setup in the same order; they differ only in the CacheListener
        // code passed (6 or 7) and the loader launched.
        switch (kind) {
            default:
                this.cache = cache;
                Context applicationContext = application.getApplicationContext();
                // Mode 0 is Context.MODE_PRIVATE; ProviderViewModel reads the same config file.
                SharedPreferences preferences = applicationContext.getSharedPreferences("stasis.client_android.persistence.config", 0);
                this.providerContext = (AnalyticsViewModel)providerContextFactory.create(preferences).get();
                MutableLiveData liveData = new MutableLiveData();
                this.updates = liveData;
                this.listener = new CacheListener(6, this);
                this.results = liveData;
                // Updates and results are both assigned before this registration, so a callback
                // arriving through the cache finds them set.
                cache.listeners.add((CacheListener)this.listener);
                CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                // The launch returns at once; the loader runs in viewModelScope and is cancelled
                // when the view model is cleared.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceCacheLoader(this, application, null));
                return;
            case 1:
                this.cache = cache;
                Context applicationContext2 = application.getApplicationContext();
                SharedPreferences preferences2 = applicationContext2.getSharedPreferences("stasis.client_android.persistence.config", 0);
                this.providerContext = (AnalyticsViewModel)providerContextFactory.create(preferences2).get();
                MutableLiveData liveData2 = new MutableLiveData();
                this.updates = liveData2;
                this.listener = new CacheListener(7, this);
                this.results = liveData2;
                cache.listeners.add((CacheListener)this.listener);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserCacheLoader(this, application, null));
                return;
        }
    }
    @Override
    public final void onCleared() {
        // Both branches remove the listener the constructor added, so every kind ends the same
        // way.
        switch (this.kind) {
            case 0:
                ExpiringCache cache = this.cache;
                CacheListener listener = (CacheListener) this.listener;
                cache.listeners.remove(listener);
                return;
            default:
                ExpiringCache cache2 = this.cache;
                CacheListener listener2 = (CacheListener) this.listener;
                cache2.listeners.remove(listener2);
                return;
        }
    }
}
