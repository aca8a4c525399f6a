/*
 * Writes protobuf primitives (varints, little-endian fixed values, raw bytes) to a stream.
 * Adapters write each field as a tag, then for length-delimited fields the length, then the value.
 */
package com.sigmob.wire;

import com.sigmob.wire.b.g;

import java.io.IOException;
import java.io.OutputStream;

public final class w {
  private final OutputStream out;

  w(OutputStream out) {
    this.out = out;
  }

  /** Writes already encoded bytes, such as a message's unknown fields. */
  public void a(g bytes) throws IOException {
    bytes.a(out);
  }

  void writeBytes(byte[] bytes) throws IOException {
    out.write(bytes);
  }

  /** Writes value as an unsigned 32-bit varint. */
  void writeVarint32(int value) throws IOException {
    writeVarint64(value & 0xFFFFFFFFL);
  }

  void writeVarint64(long value) throws IOException {
    while ((value & ~0x7FL) != 0) {
      out.write((int) (value & 0x7F) | 0x80);
      value >>>= 7;
    }
    out.write((int) value);
  }

  void writeFixed32(int value) throws IOException {
    for (int shift = 0; shift < 32; shift += 8) out.write(value >>> shift);
  }

  void writeFixed64(long value) throws IOException {
    writeFixed32((int) value);
    writeFixed32((int) (value >>> 32));
  }

  static int varint32Size(int value) {
    return varint64Size(value & 0xFFFFFFFFL);
  }

  static int varint64Size(long value) {
    int size = 1;
    while ((value & ~0x7FL) != 0) {
      size++;
      value >>>= 7;
    }
    return size;
  }
}
