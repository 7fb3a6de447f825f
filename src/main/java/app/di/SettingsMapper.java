/*
 * A function object that turns a ValueReference into whatever that reference's create returns. For
 * this it supplies three things: a config source backed by SharedPreferences, a factory carrying
 * all eight stored dependencies, and a releaser. The constructor only stores the dependencies.
 * apply copies them into locals and passes them on unchanged, so the only state shared between
 * calls is these final fields.
 */
package app.di;

import app.cache.SuspendingStore;
import app.cache.ValueReference;

import kotlinx.coroutines.CoroutineDispatcher;

import app.fallback.ProviderContextReleaser;

import app.holders.StoredConfigSource;

import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.function.UnaryOperator;

/**
 * Raw UnaryOperator, so apply takes and returns Object, and the input type is checked only by the
 * cast inside apply.
 */
public final class SettingsMapper implements UnaryOperator {
   public final SharedPreferences prefs;
   public final CoroutineDispatcher dispatcher;
   public final Trackers trackers;
   public final TrackerRegistry registry;
   public final SuspendingStore definitions;
   public final SuspendingStore entries;
   public final SuspendingStore metadata;
   public final Application application;

   public SettingsMapper(
      SharedPreferences prefs,
      CoroutineDispatcher dispatcher,
      Trackers trackers,
      TrackerRegistry registry,
      SuspendingStore definitions,
      SuspendingStore entries,
      SuspendingStore metadata,
      Application application
   ) {
      this.prefs = prefs;
      this.dispatcher = dispatcher;
      this.trackers = trackers;
      this.registry = registry;
      this.definitions = definitions;
      this.entries = entries;
      this.metadata = metadata;
      this.application = application;
   }

   @Override
   public final Object apply(Object input) {
      // Any input that is not a ValueReference fails here with ClassCastException. A null input
      // passes the cast and then fails when create is called on it.
      ValueReference reference = (ValueReference)input;
      SharedPreferences prefs = this.prefs;
      // Built from the same SharedPreferences that is also handed to the factory below, so both
      // read the same preferences.
      StoredConfigSource configSource = new StoredConfigSource(2, prefs);
      Application application = this.application;
      CoroutineDispatcher dispatcher = this.dispatcher;
      Trackers trackers = this.trackers;
      TrackerRegistry registry = this.registry;
      SuspendingStore definitions = this.definitions;
      SuspendingStore entries = this.entries;
      // ProviderContextFactory takes dispatcher before prefs and ends with application and then 0.
      // This differs from the order of this class's constructor, so any reordering must be checked
      // against that constructor, not against the fields.
      SuspendingStore metadata = this.metadata;
      // create receives a config source, a factory carrying every captured dependency, and a
      // fallback. Each apply builds new instances of all three.
      return reference.create(
         configSource,
         new ProviderContextFactory(dispatcher, prefs, trackers, registry, definitions, entries, metadata, application, 0),
         new ProviderContextReleaser(2)
      );
   }
}
