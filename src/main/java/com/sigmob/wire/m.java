/*
 * The protobuf wire types a field can have. a() gives the adapter that reads such a field raw,
 * which is how fields of unknown tags are kept.
 */
package com.sigmob.wire;

import java.net.ProtocolException;

public enum m {
  VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5);

  final int value;

  m(int value) {
    this.value = value;
  }

  public r<?> a() {
    switch (this) {
      case VARINT: return r.UINT64;
      case FIXED64: return r.FIXED64;
      case FIXED32: return r.FIXED32;
      default: return r.BYTES;
    }
  }

  static m of(int wireType) throws ProtocolException {
    for (m encoding : values()) {
      if (encoding.value == wireType) return encoding;
    }
    throw new ProtocolException("Unexpected wire type " + wireType);
  }
}
