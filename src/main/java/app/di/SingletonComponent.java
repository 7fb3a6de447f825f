/*
 * Root component that keeps the AppContextModule and ten providers. Each provider is a
 * LazyProvider around a SwitchingProvider that receives this component, a distinct first id from 0
 * to 9, and the same second argument, 4. AppComponent and RepositoryComponent read module and
 * service from here, so those fields must be set before those components use them.
 */
package app.di;

import app.application.ApplicationInjector;

import app.components.SingletonComponentType;

import app.dialog.SwitchingProvider;

import app.generated.GeneratedComponentMarker;

import app.modules.AppContextModule;

import app.types.LazyProvider;
import javax.inject.Provider;

public final class SingletonComponent implements ApplicationInjector, SingletonComponentType, GeneratedComponentMarker, SingletonEntryPoint {
   public final AppContextModule module;
   public final Provider dispatcher;
   public final Provider trackers;
   public final Provider trackerRegistry;
   public final Provider definitionStore;
   public final Provider entryStore;
   public final Provider metadataStore;
   public final Provider service;
   public final Provider clientProvider;
   public final Provider serviceClientProvider;
   public final Provider repositoryClientProvider;
   public final SingletonComponent self;

   public SingletonComponent(AppContextModule module) {
      this.self = this;
      this.module = module;
      // The ids are not given in field order. dispatcher gets 1 here, and service, assigned
      // seventh, gets 0.
      this.dispatcher = LazyProvider.of(new SwitchingProvider(this, 1, 4));
      this.trackers = LazyProvider.of(new SwitchingProvider(this, 2, 4));
      this.trackerRegistry = LazyProvider.of(new SwitchingProvider(this, 3, 4));
      this.definitionStore = LazyProvider.of(new SwitchingProvider(this, 4, 4));
      this.entryStore = LazyProvider.of(new SwitchingProvider(this, 5, 4));
      this.metadataStore = LazyProvider.of(new SwitchingProvider(this, 6, 4));
      // Id 0 belongs to service, the provider whose value AppComponent and RepositoryComponent
      // cast to AnalyticsViewModel.Factory.
      this.service = LazyProvider.of(new SwitchingProvider(this, 0, 4));
      this.clientProvider = LazyProvider.of(new SwitchingProvider(this, 7, 4));
      this.serviceClientProvider = LazyProvider.of(new SwitchingProvider(this, 8, 4));
      this.repositoryClientProvider = LazyProvider.of(new SwitchingProvider(this, 9, 4));
   }
}
