/*
 * Immutable retry backoff bounds in milliseconds. equals, hashCode and toString cover both bounds
 * together with the fixed random factor and retry limit. DEFAULT is built once in the static
 * initializer.
 */
package app.cache;

import java.time.Duration;

// The random factor (0.1) and the retry limit (5) are fixed for every instance.
public final class RetryConfig {

public static final RetryConfig DEFAULT;
   public final long minBackoff;
   public final long maxBackoff;

   public RetryConfig(long minBackoff, long maxBackoff) {
      this.minBackoff = minBackoff;
      this.maxBackoff = maxBackoff;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof RetryConfig) {
         RetryConfig config = (RetryConfig) other;
         // The constant comparison is always true, so equality depends only on the two bounds.
         return this.minBackoff == config.minBackoff
            && this.maxBackoff == config.maxBackoff
            && Double.compare(0.1, 0.1) == 0;
      } else {
         return false;
      }
   }

   public int hashCode() {
      return (
            ((Long.hashCode(this.minBackoff) * 31 + Long.hashCode(this.maxBackoff)) * 31
                  + Double.hashCode(0.1))
               * 31
         )
         + Integer.hashCode(5);
   }

   public java.lang.String toString() {
      return "RetryConfig(minBackoff="
         + this.minBackoff
         + ", maxBackoff="
         + this.maxBackoff
         + ", randomFactor=0.1, maxRetries=5)";
   }

   static {
      Duration minDuration = Duration.ofMillis(500L);
      Duration maxDuration = Duration.ofSeconds(3L);
      // Duration.ofSeconds(3).toMillis() is 3000, so DEFAULT holds minBackoff 500 and maxBackoff
      // 3000.
      DEFAULT = new RetryConfig(minDuration.toMillis(), maxDuration.toMillis());
   }
}
