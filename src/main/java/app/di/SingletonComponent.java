package app.di;

import app.application.ApplicationInjector;

import app.components.SingletonComponentType;

import app.dialog.SwitchingProvider;

import app.generated.GeneratedComponentMarker;

import app.modules.AppContextModule;

import app.types.LazyProviders;
import app.types.Provider2;

public final class SingletonComponent implements ApplicationInjector, SingletonComponentType, GeneratedComponentMarker, SingletonEntryPoint {
   public final AppContextModule module;
   public final Provider2 sessionStore;
   public final Provider2 interceptors;
   public final Provider2 authenticationFilter;
   public final Provider2 errorResponseFilter;
   public final Provider2 queryParamProcessorFilter;
   public final Provider2 signingAutoFilter;
   public final Provider2 service;
   public final Provider2 clientProvider;
   public final Provider2 serviceClientProvider;
   public final Provider2 repositoryClientProvider;
   public final SingletonComponent self;

   /**
    * The id passed to each SwitchingProvider, not the assignment order, picks the binding. For
    * example, service takes id 0 though it is assigned seventh. Ids run 0 to 9, must stay unique
    * and must match their field.
    */
   public SingletonComponent(AppContextModule module) {
      this.self = this;
      this.module = module;
      this.sessionStore = LazyProviders.of(new SwitchingProvider(this, 1, 4));
      this.interceptors = LazyProviders.of(new SwitchingProvider(this, 2, 4));
      this.authenticationFilter = LazyProviders.of(new SwitchingProvider(this, 3, 4));
      this.errorResponseFilter = LazyProviders.of(new SwitchingProvider(this, 4, 4));
      this.queryParamProcessorFilter = LazyProviders.of(new SwitchingProvider(this, 5, 4));
      this.signingAutoFilter = LazyProviders.of(new SwitchingProvider(this, 6, 4));
      this.service = LazyProviders.of(new SwitchingProvider(this, 0, 4));
      this.clientProvider = LazyProviders.of(new SwitchingProvider(this, 7, 4));
      this.serviceClientProvider = LazyProviders.of(new SwitchingProvider(this, 8, 4));
      this.repositoryClientProvider = LazyProviders.of(new SwitchingProvider(this, 9, 4));
   }
}
