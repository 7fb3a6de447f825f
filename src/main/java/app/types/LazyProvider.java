/*
 * Memoizes a Provider with double-checked locking: instance is volatile and read without the lock,
 * and callers lock and ask the delegate only while instance still holds UNSET.
 */
package app.types;

import javax.inject.Provider;

/**
 * Wraps a provider so that it is asked once: the first get() stores its object, and every later
 * get() returns that same object.
 */
public final class LazyProvider<T> implements Provider<T> {
   /**
    * A private sentinel rather than null, so that a null returned by the delegate is cached too.
    */
   private static final Object UNSET = new Object();

   private volatile Provider<T> delegate;
   private volatile Object instance = UNSET;

   private LazyProvider(Provider<T> delegate) {
      this.delegate = delegate;
   }

   public static <T> Provider<T> of(Provider<T> delegate) {
      if (delegate instanceof LazyProvider) {
         return delegate;
      }
      return new LazyProvider<T>(delegate);
   }

   @Override
   @SuppressWarnings("unchecked")
   public T get() {
      Object result = this.instance;
      if (result == UNSET) {
         synchronized (this) {
            result = this.instance;
            if (result == UNSET) {
               result = this.delegate.get();
               this.instance = result;
               // Dropping the delegate lets it be collected; later calls never reach it, because
               // instance was set to the result first.
               this.delegate = null;
            }
         }
      }
      return (T) result;
   }
}
