/*
 * Wraps one SwitchingProvider per binding in LazyProvider. All of them share this module and kind
 * 3, and they are exposed as fields for the rest of the graph.
 */
package app.component;

import android.app.Application;

import app.dialog.SwitchingProvider;
import app.types.LazyProvider;

import javax.inject.Provider;

/**
 * The object graph over the application itself: each binding is asked of its provider once and
 * kept (ids as SwitchingProvider's kind 3 serves them).
 */
public final class ApplicationModule {
   public final Application application;
   public final Provider dispatcher;
   public final Provider trackers;
   public final Provider trackerRegistry;
   public final Provider definitionStore;
   public final Provider entryStore;
   public final Provider metadataStore;
   public final Provider services;
   public final Provider cache;

   public ApplicationModule(Application application) {
      this.application = application;
      this.dispatcher = LazyProvider.of(new SwitchingProvider(this, 1, 3));
      this.trackers = LazyProvider.of(new SwitchingProvider(this, 2, 3));
      this.trackerRegistry = LazyProvider.of(new SwitchingProvider(this, 3, 3));
      this.definitionStore = LazyProvider.of(new SwitchingProvider(this, 4, 3));
      this.entryStore = LazyProvider.of(new SwitchingProvider(this, 5, 3));
      this.metadataStore = LazyProvider.of(new SwitchingProvider(this, 6, 3));
      // Only the id differs between bindings. services takes id 0 although it is assigned after
      // ids 1 to 6, so the id, not the field order, picks the binding.
      this.services = LazyProvider.of(new SwitchingProvider(this, 0, 3));
      this.cache = LazyProvider.of(new SwitchingProvider(this, 7, 3));
   }
}
