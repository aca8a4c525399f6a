/*
 * The network of a bid request: address, connection and operator types, user agent.
 */
package com.sigmob.sdk.base.models.sigdsp.pb;

import android.os.Parcelable;
import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable message with two strings (tags 1 and 4) and two unsigned 32-bit integers (tags 2 and
 * 3). Through Builder these default to "" and 0; through the constructors they may be null.
 */
public final class Network extends AndroidMessage<Network, Network.Builder> {
  /**
   * Declared ahead of CREATOR, which reads it during static initialization; reversing the two
   * would give newCreator a null adapter.
   */
  public static final ProtoAdapter<Network> ADAPTER = new ProtoAdapter_Network();

  public static final Parcelable.Creator<Network> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IPV4 = "";

  /**
   * Zero defaults mean connection_type and operator_type are encoded as 0 even when never set.
   */
  public static final Integer DEFAULT_CONNECTION_TYPE = 0;

  public static final Integer DEFAULT_OPERATOR_TYPE = 0;

  public static final String DEFAULT_UA = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ipv4;

  /**
   * Encoded as UINT32 but held in an Integer, so an unsigned value above Integer.MAX_VALUE is seen
   * as negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer connection_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer operator_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ua;

  public Network(String ipv4, Integer connection_type, Integer operator_type, String ua) {
    this(ipv4, connection_type, operator_type, ua, ByteString.EMPTY);
  }

  /**
   * No checks are made; unknownFields carries unrecognized tags through to encode.
   */
  public Network(String ipv4, Integer connection_type, Integer operator_type, String ua, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ipv4 = ipv4;
    this.connection_type = connection_type;
    this.operator_type = operator_type;
    this.ua = ua;
  }

  /**
   * Copies the four fields and the unknown bytes, so building straight away yields an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ipv4 = ipv4;
    builder.connection_type = connection_type;
    builder.operator_type = operator_type;
    builder.ua = ua;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * All four fields plus the unknown bytes must match. Internal.equals treats a pair of nulls as
   * equal, and null as unequal to "" or 0.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Network)) return false;
    Network o = (Network) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ipv4, o.ipv4)
        && Internal.equals(connection_type, o.connection_type)
        && Internal.equals(operator_type, o.operator_type)
        && Internal.equals(ua, o.ua);
  }

  /**
   * Cached in the inherited hashCode field with 0 as the empty marker, so a true hash of 0 is
   * recomputed each time. Fields combine with multiplier 37, and null contributes 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ipv4 != null ? ipv4.hashCode() : 0);
      result = result * 37 + (connection_type != null ? connection_type.hashCode() : 0);
      result = result * 37 + (operator_type != null ? operator_type.hashCode() : 0);
      result = result * 37 + (ua != null ? ua.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds ", name=value", and the first two characters become "Network{". For
   * example, connection_type 1 alone gives "Network{connection_type=1}"; no fields gives
   * "Network{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ipv4 != null) builder.append(", ipv4=").append(ipv4);
    if (connection_type != null) builder.append(", connection_type=").append(connection_type);
    if (operator_type != null) builder.append(", operator_type=").append(operator_type);
    if (ua != null) builder.append(", ua=").append(ua);
    return builder.replace(0, 2, "Network{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Network, Builder> {
    public String ipv4;

    public Integer connection_type;

    public Integer operator_type;

    public String ua;

    /**
     * Non-null starting values mean every tag is written unless a setter stores null.
     */
    public Builder() {
      this.ipv4 = Network.DEFAULT_IPV4;
      this.connection_type = Network.DEFAULT_CONNECTION_TYPE;
      this.operator_type = Network.DEFAULT_OPERATOR_TYPE;
      this.ua = Network.DEFAULT_UA;
    }

    public Builder ipv4(String ipv4) {
      this.ipv4 = ipv4;
      return this;
    }

    public Builder connection_type(Integer connection_type) {
      this.connection_type = connection_type;
      return this;
    }

    public Builder operator_type(Integer operator_type) {
      this.operator_type = operator_type;
      return this;
    }

    public Builder ua(String ua) {
      this.ua = ua;
      return this;
    }

    /**
     * Passes the current values, nulls included, and the unknown bytes collected so far.
     */
    @Override
    public Network build() {
      return new Network(ipv4, connection_type, operator_type, ua, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Network extends ProtoAdapter<Network> {
    ProtoAdapter_Network() {
      super(FieldEncoding.LENGTH_DELIMITED, Network.class);
    }

    /**
     * This must count exactly the bytes encode writes. Each UINT32 costs a key byte plus a varint
     * of 1 to 5 bytes, for example 2 bytes for a value of 0, and null fields add 0.
     */
    @Override
    public int encodedSize(Network value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ipv4)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.connection_type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.operator_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ua)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Network value) throws IOException {
      // Tags are written in ascending order; encodeWithTag skips nulls but writes "" and 0.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ipv4);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.connection_type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.operator_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ua);
      // Unknown bytes are appended after the known fields, exactly as they were received.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Network decode(ProtoReader reader) throws IOException {
      // Fields missing from the input keep the Builder defaults, so they decode as "" or 0 rather
      // than null.
      Builder builder = new Builder();
      // The token pairs this beginMessage with the endMessage after the loop, bounding this
      // message within the reader.
      long token = reader.beginMessage();
      int tag;
      // nextTag gives -1 at the end of this message; a duplicate tag keeps the last value read.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.ipv4(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.connection_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.operator_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.ua(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read raw and kept, so encode can write them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Removes unknown fields and keeps all four known fields unchanged.
     */
    @Override
    public Network redact(Network value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
