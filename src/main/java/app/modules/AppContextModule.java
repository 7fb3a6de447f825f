/*
 * Keeps the context it was built with, and finds the Application behind that context by unwrapping
 * ContextWrapper layers.
 */
package app.modules;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application's context for the singleton component, which hands out the application
 * from it.
 */
public final class AppContextModule {
   public final Context applicationContext;

   public AppContextModule(Context applicationContext) {
      this.applicationContext = applicationContext;
   }

   public Application provideApplication() {
      Context context = this.applicationContext;
      // Calls getBaseContext one wrapper at a time until an Application is reached. A context that
      // is neither an Application nor a wrapper ends the walk with IllegalStateException, which
      // names the starting context.
      while (!(context instanceof Application)) {
         if (!(context instanceof android.content.ContextWrapper)) {
            throw new IllegalStateException("Could not find an Application in the given context: " + this.applicationContext);
         }
         context = ((android.content.ContextWrapper) context).getBaseContext();
      }
      return (Application) context;
   }
}
