/*
 * Keeps, for as long as the view model lives, the factory it was given and a credentials store
 * obtained from the application when it is constructed.
 */
package app.auth;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import analytics.AnalyticsViewModel;

/**
 * The login screens' session store: the device's credentials, next to the factory of the provider
 * context the session is used in.
 */
public final class Credentials extends AndroidViewModel {
    public final AnalyticsViewModel.Factory providerContextFactory;
    public final credentials.Credentials store;

    public Credentials(AnalyticsViewModel.Factory providerContextFactory, Application application) {
        super(application);
        this.providerContextFactory = providerContextFactory;
        // The store's type is written in full because this class has the same simple name,
        // Credentials.
        this.store = credentials.Credentials.of(application);
    }
}
