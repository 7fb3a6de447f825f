package app.cache2;

import Y3.w_2;
import analytics.AnalyticsViewModel;
import app.di.ContextFactory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.F_2;
import androidx.lifecycle.S_2;

import java.util.UUID;

public final class ProviderViewModel extends androidx.lifecycle.a_2 {
    public final UUID deviceId;
    public final AnalyticsViewModel providerContext;

    public ProviderViewModel(ContextFactory providerContextFactory, Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        // Same preferences file name and mode as CacheViewModel, so both read the same stored
        // configuration.
        SharedPreferences preferences = applicationContext.getSharedPreferences("stasis.client_android.persistence.config", 0);
        this.providerContext = (AnalyticsViewModel) providerContextFactory.create(preferences).get();
        // Read once here; later changes to the provider state do not update this final field.
        this.deviceId = this.providerContext.state.info.deviceId;
    }

    /**
     * Each call creates a new result object and launches another LoadStateAction, so callers must
     * use the one returned.
     */
    public final F_2 loadState() {
        l0.a_2 viewModelScope = S_2.f(this);
        F_2 data = new F_2();
        w_2.l(viewModelScope, null, new LoadStateAction(data, null, this), 3);
        return data;
    }
}
