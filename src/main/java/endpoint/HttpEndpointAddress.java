/*
 * Value object naming an HTTP endpoint by its URI string; two are equal only when their URIs
 * match, and two null URIs count as equal in equals.
 */
package endpoint;

import kotlin.jvm.internal.Intrinsics;

public final class HttpEndpointAddress extends EndpointAddress {
  public final String uri;

  public HttpEndpointAddress(final String uri) {
    this.uri = uri;
  }

  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HttpEndpointAddress)) {
      return false;
    } else {
      HttpEndpointAddress address = (HttpEndpointAddress)other;
      return Intrinsics.areEqual(this.uri, address.uri);
    }
  }

  public final int hashCode() {
    // Delegates to the URI's own hash, so a null uri throws here.
    return this.uri.hashCode();
  }

  public final String toString() {
    return "HttpEndpointAddress(uri=" + this.uri + ")";
  }

}
