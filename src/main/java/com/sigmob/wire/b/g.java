/*
 * Immutable byte string holding the encoded unknown fields of a message. b is the empty string.
 */
package com.sigmob.wire.b;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class g {
  public static final g b = new g(new byte[0]);

  private final byte[] data;

  private g(byte[] data) {
    this.data = data;
  }

  public static g of(byte[] data) {
    return data.length == 0 ? b : new g(data.clone());
  }

  /** Size in bytes. */
  public int j() {
    return data.length;
  }

  public void a(OutputStream out) throws IOException {
    out.write(data);
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  @Override
  public boolean equals(Object other) {
    return other == this || other instanceof g && Arrays.equals(data, ((g) other).data);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(data);
  }

  @Override
  public String toString() {
    return "[size=" + data.length + "]";
  }
}
