/*
 * Reads protobuf fields from a byte array. a() enters a message (the whole input at the top, else
 * the length-delimited field just read) and returns the outer limit, which a(long) restores once
 * b() reports -1 for no more tags. c() is the wire type of the field b() returned last.
 */
package com.sigmob.wire;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Arrays;

public final class v {
  private final byte[] buf;
  private int pos;
  private int limit;
  /** Length of the length-delimited value ahead, or -1 when none is pending. */
  private int pending;
  private m encoding;

  v(byte[] buf) {
    this.buf = buf;
    this.limit = buf.length;
    this.pending = buf.length;
  }

  public long a() throws IOException {
    if (pending < 0) throw new ProtocolException("No message to read");
    long token = limit;
    limit = pos + pending;
    pending = -1;
    return token;
  }

  public void a(long token) throws IOException {
    if (pos != limit) throw new ProtocolException("Expected to end at " + limit + " but was " + pos);
    limit = (int) token;
  }

  public int b() throws IOException {
    if (pos >= limit) return -1;
    int tag = (int) readVarint64();
    encoding = m.of(tag & 7);
    if (encoding == m.LENGTH_DELIMITED) {
      pending = (int) readVarint64();
      if (pending < 0 || pending > limit - pos) throw new EOFException();
    }
    return tag >>> 3;
  }

  public m c() {
    return encoding;
  }

  long readVarint64() throws IOException {
    long result = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      byte b = readByte();
      result |= (long) (b & 0x7F) << shift;
      if ((b & 0x80) == 0) return result;
    }
    throw new ProtocolException("Malformed varint");
  }

  int readFixed32() throws IOException {
    int result = 0;
    for (int shift = 0; shift < 32; shift += 8) result |= (readByte() & 0xFF) << shift;
    return result;
  }

  long readFixed64() throws IOException {
    return (readFixed32() & 0xFFFFFFFFL) | (long) readFixed32() << 32;
  }

  byte[] readBytes() throws IOException {
    if (pending < 0) throw new ProtocolException("No length-delimited value to read");
    byte[] bytes = Arrays.copyOfRange(buf, pos, pos + pending);
    pos += pending;
    pending = -1;
    return bytes;
  }

  private byte readByte() throws IOException {
    if (pos >= limit) throw new EOFException();
    return buf[pos++];
  }
}
