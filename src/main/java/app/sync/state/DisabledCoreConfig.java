/*
 * A single shared CoreConfig for the disabled case, whose text is Disabled.
 */
package app.sync.state;

import app.metadata.codec.CoreConfig;

public final class DisabledCoreConfig extends CoreConfig {
   public static final DisabledCoreConfig INSTANCE = new DisabledCoreConfig();

   @Override
   public final int hashCode() {
      // A constant hash agrees with equals, because any two DisabledCoreConfig objects are equal.
      return -321039767;
   }

   @Override
   public final String toString() {
      return "Disabled";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof DisabledCoreConfig) ? false : true;
      }
   }
}
