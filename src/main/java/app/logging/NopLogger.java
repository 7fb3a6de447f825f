package app.logging;

import app.log.Logger;

import java.io.Serializable;

/**
 * Logger that discards every call. c() always reports false and getName() returns "NOP". It holds
 * no state, so the single INSTANCE can be shared everywhere.
 */
public final class NopLogger implements Logger, Serializable {
   public static final NopLogger INSTANCE = new NopLogger();

   @Override
   public final void a(Object arg, String message) {
   }

   @Override
   public final void b(String format, Object... args) {
   }

   @Override
   public final boolean c() {
      return false;
   }

   @Override
   public final void d(String format, String arg1, Object arg2) {
   }

   @Override
   public final void e(String message) {
   }

   @Override
   public final String getName() {
      return "NOP";
   }

   @Override
   public final void g(String message, Throwable error) {
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append(this.getClass().getName()).append("(NOP)").toString();
   }
}
