package app.services;

import android.app.Application;

import analytics.AnalyticsViewModel;

import app.cache.SuspendingStore;
import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The app's service binding: the factory the screens and view models get the provider context
 * (the configured device's model) from.
 */
public final class AppServices {
   private AppServices() {
   }

   /**
    * The stores, dispatcher and trackers are the graph's own; the provider context built by the
    * factory keeps its session and analytics for the application it is given.
    */
   public static AnalyticsViewModel.Factory create(
      SuspendingStore definitions,
      SuspendingStore entries,
      SuspendingStore metadata,
      CoroutineDispatcher dispatcher,
      Application application,
      Trackers trackers,
      TrackerRegistry registry
   ) {
      return new AnalyticsViewModel.Factory(application);
   }
}
