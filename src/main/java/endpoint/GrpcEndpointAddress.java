/*
 * Value object naming a gRPC endpoint by host, port and whether TLS is on, with equality and
 * hashing over all three fields.
 */
package endpoint;

import app.common.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class GrpcEndpointAddress extends EndpointAddress {
  public final String host;
  public final int port;
  public final boolean tlsEnabled;

  public GrpcEndpointAddress(final String host, final int port, final boolean tlsEnabled) {
    this.host = host;
    this.port = port;
    this.tlsEnabled = tlsEnabled;
  }

  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof GrpcEndpointAddress)) {
      return false;
    } else {
      GrpcEndpointAddress address = (GrpcEndpointAddress)other;
      // Hosts are compared through Intrinsics.areEqual, so two null hosts count as equal here.
      if (!Intrinsics.areEqual(this.host, address.host)) {
        return false;
      } else if (this.port != address.port) {
        return false;
      } else {
        return this.tlsEnabled == address.tlsEnabled;
      }
    }
  }

   public final int hashCode() {
      // host.hashCode() is called directly, so a null host throws NullPointerException. The result
      // adds the TLS flag's hash to HashCombiner's mix of the port with 31 times the host hash.
      int hostHash = this.host.hashCode() * 31;
      int portValue = this.port;
      return Boolean.hashCode(this.tlsEnabled) + HashCombiner.combineHash(portValue, hostHash, 31);
   }

  public final String toString() {
    return "GrpcEndpointAddress(host=" + this.host + ", port=" + this.port + ", tlsEnabled=" + this.tlsEnabled + ")";
  }
}
