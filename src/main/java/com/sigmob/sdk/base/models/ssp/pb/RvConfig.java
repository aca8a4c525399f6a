/*
 * Rewarded video settings in milliseconds: load timeout and how long a loaded ad stays ready.
 */
package com.sigmob.sdk.base.models.ssp.pb;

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
 * Stores two unsigned 32-bit integers, tagged 1 and 2, as an immutable protobuf message that is
 * built through a Builder and read and written by a nested codec. Decoding starts a Builder at the
 * DEFAULT_ constants and sets each field whose tag appears before building. A field missing from
 * the bytes comes out as its default, not as null. Unrecognised tags are kept as unknown fields
 * and take part in equality, hashing and re-encoding.
 */
public final class RvConfig extends AndroidMessage<RvConfig, RvConfig.Builder> {
  /**
   * Stateless codec shared by every RvConfig; CREATOR and all encoding and decoding rely on it.
   */
  public static final ProtoAdapter<RvConfig> ADAPTER = new ProtoAdapter_RvConfig();

  /**
   * Must remain after ADAPTER, since newCreator reads it during static initialisation, which runs
   * top to bottom.
   */
  public static final Parcelable.Creator<RvConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Both defaults are applied only by the no-argument Builder; the public constructors store
   * whatever they are given, null included.
   */
  public static final Integer DEFAULT_LOADTIMEOUT = 0;

  public static final Integer DEFAULT_READYDURATION = 0;

  /**
   * The uint32 value lives in a signed Integer, so any wire value above 2147483647 appears here as
   * negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer loadTimeout;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer readyDuration;

  public RvConfig(Integer loadTimeout, Integer readyDuration) {
    this(loadTimeout, readyDuration, ByteString.EMPTY);
  }

  public RvConfig(Integer loadTimeout, Integer readyDuration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.loadTimeout = loadTimeout;
    this.readyDuration = readyDuration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loadTimeout = loadTimeout;
    builder.readyDuration = readyDuration;
    // Copies unknown fields as well, so rebuilding keeps them unless clearUnknownFields is called
    // first.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RvConfig)) return false;
    RvConfig o = (RvConfig) other;
    // Both numbers and the unknown fields must match for two configs to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(loadTimeout, o.loadTimeout)
        && Internal.equals(readyDuration, o.readyDuration);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache field, with 0 meaning not yet computed. For loadTimeout 5000 and
    // readyDuration 60000, the value is (u*37+5000)*37+60000, where u is the unknown-field hash;
    // Integer's hash is the number itself. A null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (loadTimeout != null ? loadTimeout.hashCode() : 0);
      result = result * 37 + (readyDuration != null ? readyDuration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (loadTimeout != null) builder.append(", loadTimeout=").append(loadTimeout);
    if (readyDuration != null) builder.append(", readyDuration=").append(readyDuration);
    // Each non-null field adds a leading ", ", and replace turns the first one into the class
    // name. loadTimeout 5000 alone gives RvConfig{loadTimeout=5000}; with neither set, the clamped
    // replace on an empty builder yields RvConfig{}.
    return builder.replace(0, 2, "RvConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RvConfig, Builder> {
    public Integer loadTimeout;

    public Integer readyDuration;

    public Builder() {
      // Preset to the defaults so a Builder left untouched, or a decode that never sees a tag,
      // gives zeros rather than nulls.
      this.loadTimeout = RvConfig.DEFAULT_LOADTIMEOUT;
      this.readyDuration = RvConfig.DEFAULT_READYDURATION;
    }

    /**
     * Assigns the value as given; null overrides the default and survives into the built message.
     */
    public Builder loadTimeout(Integer loadTimeout) {
      this.loadTimeout = loadTimeout;
      return this;
    }

    public Builder readyDuration(Integer readyDuration) {
      this.readyDuration = readyDuration;
      return this;
    }

    @Override
    public RvConfig build() {
      // Attaches the unknown fields gathered during decode or copied in by newBuilder().
      return new RvConfig(loadTimeout, readyDuration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RvConfig extends ProtoAdapter<RvConfig> {
    ProtoAdapter_RvConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, RvConfig.class);
    }

    @Override
    public int encodedSize(RvConfig value) {
      // Must agree byte for byte with encode, because the total becomes the length prefix when an
      // RvConfig is nested.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.loadTimeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.readyDuration)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RvConfig value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.loadTimeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.readyDuration);
      // Unknown bytes are written last and raw, so unrecognised tags survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RvConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 when the span opened by beginMessage is used up.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag is assigned again, so its last value on the wire wins.
          case 1: builder.loadTimeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.readyDuration(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type tells the raw adapter how much to read; the bytes are kept so
            // encode can write them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // The token from beginMessage makes sure the reader closes this message's own level.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RvConfig redact(RvConfig value) {
      Builder builder = value.newBuilder();
      // Redaction only removes unknown fields; both numbers are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
