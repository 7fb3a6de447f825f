/*
 * Stores the graph's dependencies, all set once by the constructor. As a CreateAction, it turns
 * each configuration it receives into a view model.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import analytics.AnalyticsViewModel;

import app.cache.SuspendingStore;
import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the provider context for a device configuration (kind 0): the configured device's model
 * for the application, on the graph's trackers.
 */
public final class ProviderContextFactory implements CreateAction {
    public final CoroutineDispatcher dispatcher;
    public final SharedPreferences preferences;
    public final Trackers trackers;
    public final TrackerRegistry registry;
    public final SuspendingStore definitions;
    public final SuspendingStore entries;
    public final SuspendingStore metadata;
    public final Application application;
    /**
     * Stored as passed; invoke does not branch on it.
     */
    public final int kind;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public ProviderContextFactory(
        CoroutineDispatcher dispatcher,
        SharedPreferences preferences,
        Trackers trackers,
        TrackerRegistry registry,
        SuspendingStore definitions,
        SuspendingStore entries,
        SuspendingStore metadata,
        Application application,
        int kind
    ) {
        this.dispatcher = dispatcher;
        this.preferences = preferences;
        this.trackers = trackers;
        this.registry = registry;
        this.definitions = definitions;
        this.entries = entries;
        this.metadata = metadata;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object config) {
        // Each call builds a new AnalyticsViewModel from the application and trackers only. config
        // is not read, so different configurations get separate models built the same way.
        return new AnalyticsViewModel(this.application, this.trackers);
    }
}
