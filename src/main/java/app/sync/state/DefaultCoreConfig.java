/*
 * A CoreConfig that pairs a Core with a KeyDeriver and compares by value; CryptoProvider.INSTANCE
 * is always part of its text and hash.
 */
package app.sync.state;

import crypto.KeyDeriver;
import app.metadata.codec.CoreConfig;
import kotlin.jvm.internal.Intrinsics;
import encryption.CryptoProvider;

public final class DefaultCoreConfig extends CoreConfig {
   public final Core core;
   public final KeyDeriver deviceSecret;

   public DefaultCoreConfig(Core core, KeyDeriver deviceSecret) {
      super();
      this.core = core;
      this.deviceSecret = deviceSecret;
   }

   @Override
   public final String toString() {
      return "Default(core=" + this.core + ", deviceSecret=" + this.deviceSecret + ", decoder=" + CryptoProvider.INSTANCE + ')';
   }

   @Override
   public final int hashCode() {
      int result = this.core.hashCode();
      // Follows the 31-multiplier pattern: (core*31 + deviceSecret)*31 + provider, so the
      // singleton adds the same term to every hash.
      result = (result * 31 + this.deviceSecret.hashCode()) * 31 + CryptoProvider.INSTANCE.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DefaultCoreConfig) {
            DefaultCoreConfig config = (DefaultCoreConfig)other;
            // The provider check compares the singleton with itself, so equality rests on core and
            // deviceSecret; deviceSecret must not be null.
            if (Intrinsics.areEqual(this.core, config.core) && this.deviceSecret.equals(config.deviceSecret) && CryptoProvider.INSTANCE.equals(CryptoProvider.INSTANCE)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
