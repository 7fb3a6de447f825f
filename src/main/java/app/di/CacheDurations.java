/*
 * Holds four shared Duration constants, each set once in the static initializer: three timeouts of
 * five minutes each and a refresh interval of 120 seconds.
 */
package app.di;

import java.time.Duration;

public abstract class CacheDurations {
   public static final Duration defaultTimeout;
   public static final Duration sessionTimeout;
   public static final Duration cacheTimeout;
   public static final Duration refreshInterval;

   static {
      Duration defaultDuration = Duration.ofMinutes(5L);
      defaultTimeout = defaultDuration;
      Duration sessionDuration = Duration.ofMinutes(5L);
      sessionTimeout = sessionDuration;
      Duration cacheDuration = Duration.ofMinutes(5L);
      cacheTimeout = cacheDuration;
      // 120 seconds is two minutes, shorter than each of the five-minute timeouts above.
      Duration refreshDuration = Duration.ofSeconds(120L);
      refreshInterval = refreshDuration;
   }
}
