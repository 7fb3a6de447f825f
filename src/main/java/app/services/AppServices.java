/*
 * Builds the view-model factory the screens use, with one private SharedPreferences file shared by
 * the settings mapper and the credentials. The mapper takes the three stores, the dispatcher, the
 * trackers, the registry and the application. An atomic reference starts with an empty reference
 * and holds the last result of applying the mapper. Each request through the factory applies the
 * mapper to that reference again.
 */
package app.services;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsViewModel;

import app.cache.EmptyReference;
import app.cache.SuspendingStore;
import app.cache.ValueReference;
import app.di.SettingsMapper;
import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import credentials.Credentials;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The app's service binding: the factory the screens and view models get the provider context
 * (the configured device's model) from. The context is kept for the device configuration the
 * preferences hold: a new configuration gets a new context, and the old one is released. It
 * holds the device's credentials, on the same preferences.
 */
public final class AppServices {
   private AppServices() {
   }

   public static AnalyticsViewModel.Factory create(
      SuspendingStore definitions,
      SuspendingStore entries,
      SuspendingStore metadata,
      CoroutineDispatcher dispatcher,
      Application application,
      Trackers trackers,
      TrackerRegistry registry
   ) {
      SharedPreferences preferences = application.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE);
      SettingsMapper mapper = new SettingsMapper(
         preferences,
         dispatcher,
         trackers,
         registry,
         definitions,
         entries,
         metadata,
         application
      );
      AtomicReference latest = new AtomicReference(new EmptyReference());
      return new AnalyticsViewModel.Factory(application, store -> {
         // updateAndGet applies mapper to the current reference and stores the result atomically,
         // and may apply it more than once if calls race; the store argument goes unused.
         ValueReference reference = (ValueReference) latest.updateAndGet(mapper);
         return (Supplier<AnalyticsViewModel>) () -> (AnalyticsViewModel) reference.require();
      }, new Credentials(preferences));
   }
}
