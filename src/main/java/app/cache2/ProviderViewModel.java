/*
 * Exposes the device identifier and a provider context built from the app's stored config, and
 * starts asynchronous device-state loads on request.
 */
package app.cache2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import analytics.AnalyticsViewModel;
import analytics.AnalyticsViewModel.Factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.UUID;

public final class ProviderViewModel extends AndroidViewModel {
    public final UUID deviceId;
    public final AnalyticsViewModel providerContext;

    public ProviderViewModel(Factory providerContextFactory, Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("stasis.client_android.persistence.config", 0);
        this.providerContext = (AnalyticsViewModel) providerContextFactory.create(preferences).get();
        // Copied once here, so deviceId keeps the value present at construction even if the
        // context's state is replaced later.
        this.deviceId = this.providerContext.state.info.deviceId;
    }

    /**
     * Each call creates a new result object and launches another DeviceStateLoadTask, so callers must
     * use the one returned.
     */
    public final MutableLiveData loadState() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        MutableLiveData data = new MutableLiveData();
        // launch returns without waiting for the task; it runs in viewModelScope, so it is
        // cancelled if the view model is cleared first, and callers see its outcome only by
        // observing the returned data.
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceStateLoadTask(data, null, this));
        return data;
    }
}
