package app.di;

import app.cache.SuspendingStore;
import app.cache.ValueReference;

import kotlinx.coroutines.CoroutineDispatcher;

import app.fallback.ProviderContextReleaser;

import app.holders.ArgumentHolder;

import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.function.UnaryOperator;

/**
 * Maps a ValueReference to a derived value using preferences, stores and trackers captured at
 * construction. All fields are final, so the mapper itself never changes.
 */
public final class SettingsMapper implements UnaryOperator {
   public final SharedPreferences prefs;
   public final CoroutineDispatcher repository;
   public final Trackers clock;
   public final TrackerRegistry jobScheduler;
   public final SuspendingStore ratesProvider;
   public final SuspendingStore dataProvider;
   public final SuspendingStore syncProvider;
   public final Application application;

   public SettingsMapper(
      SharedPreferences prefs,
      CoroutineDispatcher repository,
      Trackers clock,
      TrackerRegistry jobScheduler,
      SuspendingStore ratesProvider,
      SuspendingStore dataProvider,
      SuspendingStore syncProvider,
      Application application
   ) {
      this.prefs = prefs;
      this.repository = repository;
      this.clock = clock;
      this.jobScheduler = jobScheduler;
      this.ratesProvider = ratesProvider;
      this.dataProvider = dataProvider;
      this.syncProvider = syncProvider;
      this.application = application;
   }

   @Override
   public final Object apply(Object input) {
      // Input must be a ValueReference. Any other type fails this cast with ClassCastException.
      ValueReference reference = (ValueReference)input;
      SharedPreferences prefs = this.prefs;
      ArgumentHolder prefsHolder = new ArgumentHolder(2, prefs);
      Application application = this.application;
      CoroutineDispatcher repository = this.repository;
      Trackers clock = this.clock;
      TrackerRegistry jobScheduler = this.jobScheduler;
      SuspendingStore ratesProvider = this.ratesProvider;
      SuspendingStore dataProvider = this.dataProvider;
      SuspendingStore syncProvider = this.syncProvider;
      // derive receives a prefs holder, a factory carrying every captured dependency, and a
      // fallback. Each apply builds new instances of all three.
      return reference.create(
         prefsHolder,
         new SettingsFactory(repository, prefs, clock, jobScheduler, ratesProvider, dataProvider, syncProvider, application, 0),
         new ProviderContextReleaser(2)
      );
   }
}
