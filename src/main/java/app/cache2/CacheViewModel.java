package app.cache2;

import Y3.w_2;
import analytics.AnalyticsViewModel;
import app.cache.RetryScheduler;
import app.di.ContextFactory;
import operations.CacheListener;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.F_2;
import androidx.lifecycle.S_2;

public final class CacheViewModel extends androidx.lifecycle.a_2 {
    public final int kind;
    public final RetryScheduler cache;
    public final AnalyticsViewModel providerContext;
    public final F_2 results;
    public final H2.c_2 listener;
    public final F_2 updates;

    // Kind 1 observes the user cache; any other kind observes the device cache.
    public CacheViewModel(Application application, ContextFactory providerContextFactory, RetryScheduler cache, int i) {
        super(application);
        this.kind = i;
        // The branches differ only in the CacheListener code (6 or 7) and the loader class; a
        // change to one branch usually needs the same change in the other.
        switch (i) {
            default:
                this.cache = cache;
                Context applicationContext = application.getApplicationContext();
                SharedPreferences preferences = applicationContext.getSharedPreferences("stasis.client_android.persistence.config", 0);
                this.providerContext = (AnalyticsViewModel)providerContextFactory.create(preferences).get();
                F_2 liveData = new F_2();
                this.updates = liveData;
                this.listener = new CacheListener(6, this);
                // results and updates refer to the same object, so a value set through either is
                // seen through both.
                this.results = liveData;
                // Registering before the loader launches means cache changes made during the
                // initial load still reach the listener.
                cache.listeners.add((CacheListener)this.listener);
                l0.a_2 scope = S_2.f(this);
                w_2.l(scope, null, new DeviceCacheLoader(this, application, null), 3);
                return;
            case 1:
                this.cache = cache;
                Context applicationContext2 = application.getApplicationContext();
                SharedPreferences preferences2 = applicationContext2.getSharedPreferences("stasis.client_android.persistence.config", 0);
                this.providerContext = (AnalyticsViewModel)providerContextFactory.create(preferences2).get();
                F_2 liveData2 = new F_2();
                this.updates = liveData2;
                this.listener = new CacheListener(7, this);
                this.results = liveData2;
                cache.listeners.add((CacheListener)this.listener);
                w_2.l(S_2.f(this), null, new UserCacheLoader(this, application, null), 3);
                return;
        }
    }
    /**
     * Removes the listener the constructor added, otherwise cache.listeners keeps holding this
     * model; both branches do the same whatever the kind.
     */
    @Override
    public final void c() {
        switch (this.kind) {
            case 0:
                RetryScheduler cache = this.cache;
                CacheListener listener = (CacheListener) this.listener;
                cache.listeners.remove(listener);
                return;
            default:
                RetryScheduler cache2 = this.cache;
                CacheListener listener2 = (CacheListener) this.listener;
                cache2.listeners.remove(listener2);
                return;
        }
    }
}
