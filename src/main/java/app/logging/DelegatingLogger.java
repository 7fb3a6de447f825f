/*
 * An SLF4J logger that forwards debug calls and isDebugEnabled to a target chosen on each call by
 * resolveDelegate. Until a real delegate is assigned, output is either discarded through
 * NopLogger, when useNopLogger is set, or recorded into the shared queue through a lazily created
 * EventRecordingLogger. Equality and hash code use only the name, which matches the factory's map
 * of one logger per name. resolveLogMethod checks once whether the delegate has a public
 * log(LoggingEvent) method and remembers the answer.
 */
package app.logging;

import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

import app.handlers.ServerTracker;

import org.slf4j.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger extends SubstituteLogger implements Logger {
   public final String name;
   public final LinkedBlockingQueue eventQueue;
   public final boolean useNopLogger;
   /**
    * volatile, so once a delegate is assigned, calls on other threads see it instead of the
    * fallback.
    */
   public volatile Logger delegate;
   public Method logMethod;
   /**
    * Three states: null means not yet looked up, and TRUE or FALSE is the cached result.
    */
   public Boolean hasLogMethod;
   public EventRecordingLogger fallbackLogger;

   public DelegatingLogger(String loggerName, LinkedBlockingQueue eventQueue, boolean useNopLogger) {
      super(loggerName, eventQueue, useNopLogger);
      this.name = loggerName;
      this.eventQueue = eventQueue;
      this.useNopLogger = useNopLogger;
   }

   @Override
   public final boolean isDebugEnabled() {
      return this.resolveDelegate().isDebugEnabled();
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final void debug(String message, Object arg) {
      this.resolveDelegate().debug(message, arg);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         DelegatingLogger otherLogger = (DelegatingLogger)other;
         return this.name.equals(otherLogger.name);
      } else {
         return false;
      }
   }

   @Override
   public final void debug(String format, Object arg1, Object arg2) {
      this.resolveDelegate().debug(format, arg1, arg2);
   }

   @Override
   public final void debug(String message, Throwable error) {
      this.resolveDelegate().debug(message, error);
   }

   public final Logger resolveDelegate() {
      // The order of precedence is an assigned delegate, then NopLogger, then the recording
      // fallback. For example, with useNopLogger true and no delegate, isDebugEnabled returns
      // false and debug messages are dropped.
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.useNopLogger) {
         return NopLogger.INSTANCE;
      } else {
         // Until a delegate is set, a holder bound to the shared event queue stands in for it.
         if (this.fallbackLogger == null) {
            EventRecordingLogger holder = new EventRecordingLogger(this, this.eventQueue);
            this.fallbackLogger = holder;
         }

         return this.fallbackLogger;
      }
   }

   @Override
   public final void debug(String format, Object... args) {
      this.resolveDelegate().debug(format, args);
   }

   public final boolean resolveLogMethod() {
      // The cached answer is returned even if the delegate has changed since it was computed.
      if (this.hasLogMethod != null) {
         return this.hasLogMethod;
      } else {
         try {
            // Requires a non-null delegate, otherwise a NullPointerException propagates and
            // hasLogMethod stays null. getMethod finds only public methods.
            this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
            this.hasLogMethod = Boolean.TRUE;
         } catch (NoSuchMethodException exception) {
            // A missing method is cached as FALSE, so the reflective lookup is not repeated.
            this.hasLogMethod = Boolean.FALSE;
         }

         return this.hasLogMethod;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the name only, consistent with equals, so two loggers with the same name hash the
      // same way.
      return this.name.hashCode();
   }

   @Override
   public final void debug(String message) {
      this.resolveDelegate().debug(message);
   }
}
