/*
 * Hands out the context module's application and refuses null: a null from provideApplication
 * fails here with NullPointerException instead of reaching the code that depends on it.
 */
package app.filters;

import android.app.Application;

import app.modules.AppContextModule;

/**
 * Provides the application held by the context module.
 */
public final class ApplicationProvider {
   private ApplicationProvider() {
   }

   public static Application provideApplication(AppContextModule module) {
      Application application = module.provideApplication();
      if (application == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return application;
   }
}
