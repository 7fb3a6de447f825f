/*
 * Keeps a reference to its parent SingletonComponent and exposes one provider wrapping a
 * CryptoUtil built with the argument 12.
 */
package app.di;

import app.components.ServiceComponentType;
import app.components.ServiceScopedComponent;

import app.crypto.CryptoUtil;

import app.generated.GeneratedComponentMarker;

import app.types.LazyProvider;
import javax.inject.Provider;

public final class ServiceComponent implements ServiceComponentType, ServiceScopedComponent, GeneratedComponentMarker {
   public final Provider lazyService;
   public final SingletonComponent parent;
   public final ServiceComponent self;

   public ServiceComponent(SingletonComponent parent) {
      this.self = this;
      this.parent = parent;
      // The CryptoUtil is constructed here, in the constructor, before LazyProvider.of receives
      // it.
      this.lazyService = LazyProvider.of(new CryptoUtil(12));
   }
}
