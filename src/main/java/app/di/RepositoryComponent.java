/*
 * Builds Credentials objects from the parent SingletonComponent's service provider and its
 * Application, in the same way AppComponent builds its controller. The ServiceComponent passed to
 * the constructor is not stored, and self simply points back at this instance.
 */
package app.di;

import analytics.AnalyticsViewModel;

import app.auth.Credentials;

import app.components.RepositoryComponentType;

import app.filters.ApplicationProvider;

import app.generated.GeneratedComponentMarker;

import app.repository.RepositoryAccessor;
import app.repository.RepositoryEntryPoint;
import app.repository.RepositoryInjector;

public final class RepositoryComponent implements RepositoryComponentType, GeneratedComponentMarker, RepositoryEntryPoint, RepositoryAccessor, RepositoryInjector {
   public final SingletonComponent parent;
   public final RepositoryComponent self;

   public RepositoryComponent(SingletonComponent parent, ServiceComponent serviceComponent) {
      this.self = this;
      this.parent = parent;
   }

   public final Credentials provideSessionStore() {
      SingletonComponent component = this.parent;
      // A new Credentials is created on every call. The service value must be an
      // AnalyticsViewModel.Factory, or the cast throws ClassCastException.
      return new Credentials((AnalyticsViewModel.Factory)component.service.get(), ApplicationProvider.provideApplication(component.module));
   }
}
