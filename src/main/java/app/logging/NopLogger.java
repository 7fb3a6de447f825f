/*
 * A stateless SLF4J logger built on LegacyAbstractLogger. Each of its overrides either does
 * nothing or returns a constant. DelegatingLogger returns INSTANCE when it is set to discard
 * output and has no delegate yet.
 */
package app.logging;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;

import java.io.Serializable;

/**
 * Logger that discards every call. Every level check reports false and getName() returns "NOP". It holds
 * no state, so the single INSTANCE can be shared everywhere.
 */
public final class NopLogger extends LegacyAbstractLogger implements Logger, Serializable {
   public static final NopLogger INSTANCE = new NopLogger();

   @Override
   public final void debug(String message, Object arg) {
   }

   @Override
   public final void debug(String format, Object... args) {
   }

   @Override
   public final boolean isDebugEnabled() {
      return false;
   }

   @Override
   public final void debug(String format, Object arg1, Object arg2) {
   }

   @Override
   public final void debug(String message) {
   }

   @Override
   public final String getName() {
      return "NOP";
   }

   @Override
   public final void debug(String message, Throwable error) {
   }

   @Override
   public final boolean isTraceEnabled() {
      return false;
   }

   @Override
   public final boolean isInfoEnabled() {
      return false;
   }

   @Override
   public final boolean isWarnEnabled() {
      return false;
   }

   @Override
   public final boolean isErrorEnabled() {
      return false;
   }

   @Override
   protected final String getFullyQualifiedCallerName() {
      // Returns null because this logger never formats or records a call, so it has no caller to
      // report.
      return null;
   }

   @Override
   protected final void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args, Throwable error) {
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Gives the runtime class name followed by "(NOP)", for example
      // "app.logging.NopLogger(NOP)".
      return builder.append(this.getClass().getName()).append("(NOP)").toString();
   }
}
