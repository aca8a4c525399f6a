/*
 * The identifiers of a device and of its user.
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
 * Immutable message with five string fields under tags 1 to 5. The constructors accept null for
 * any field, while the Builder starts every field at "", so which path built it decides whether a
 * field is null or empty.
 */
public final class DeviceId extends AndroidMessage<DeviceId, DeviceId.Builder> {
  /**
   * This codec does the sizing, encoding and decoding. It must stay declared above CREATOR,
   * because static fields initialize in textual order and CREATOR reads it, so moving it lower
   * would hand null to newCreator.
   */
  public static final ProtoAdapter<DeviceId> ADAPTER = new ProtoAdapter_DeviceId();

  /**
   * Parcel transport goes through ADAPTER, writing and reading the message as its protobuf bytes.
   */
  public static final Parcelable.Creator<DeviceId> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are non-null, so a field never set is still encoded as an empty string rather
   * than omitted: one key byte plus a zero length byte, 2 bytes per field.
   */
  public static final String DEFAULT_UDID = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_ANDROID_ID = "";

  public static final String DEFAULT_IMEI = "";

  public static final String DEFAULT_GAID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String udid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String android_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imei;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String gaid;

  public DeviceId(String udid, String user_id, String android_id, String imei, String gaid) {
    this(udid, user_id, android_id, imei, gaid, ByteString.EMPTY);
  }

  /**
   * The arguments are stored as given, with no null check. unknownFields holds the raw bytes of
   * tags this class does not know, which lets them survive a decode and re-encode.
   */
  public DeviceId(String udid, String user_id, String android_id, String imei, String gaid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.udid = udid;
    this.user_id = user_id;
    this.android_id = android_id;
    this.imei = imei;
    this.gaid = gaid;
  }

  /**
   * Copies all five fields and the unknown bytes into a fresh Builder, so calling build() on it at
   * once gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.udid = udid;
    builder.user_id = user_id;
    builder.android_id = android_id;
    builder.imei = imei;
    builder.gaid = gaid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, then each field. Internal.equals counts two nulls as equal
   * but null and "" as different.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceId)) return false;
    DeviceId o = (DeviceId) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(udid, o.udid)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(android_id, o.android_id)
        && Internal.equals(imei, o.imei)
        && Internal.equals(gaid, o.gaid);
  }

  /**
   * The inherited hashCode field caches the result, with 0 meaning not yet computed, so a message
   * whose true hash is 0 recomputes it on each call. Fields are folded in declaration order with
   * multiplier 37, and null counts as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (udid != null ? udid.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (gaid != null ? gaid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field appends ", name=value", and the replace swaps the leading ", " for
   * "DeviceId{". With only udid "a" set, ", udid=a" becomes "DeviceId{udid=a}"; with all fields
   * null, the empty buffer becomes "DeviceId{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (udid != null) builder.append(", udid=").append(udid);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (android_id != null) builder.append(", android_id=").append(android_id);
    if (imei != null) builder.append(", imei=").append(imei);
    if (gaid != null) builder.append(", gaid=").append(gaid);
    return builder.replace(0, 2, "DeviceId{").append('}').toString();
  }

  /**
   * Mutable and not shared across messages. Setters return this for chaining and accept null.
   */
  public static final class Builder extends Message.Builder<DeviceId, Builder> {
    public String udid;

    public String user_id;

    public String android_id;

    public String imei;

    public String gaid;

    public Builder() {
      this.udid = DeviceId.DEFAULT_UDID;
      this.user_id = DeviceId.DEFAULT_USER_ID;
      this.android_id = DeviceId.DEFAULT_ANDROID_ID;
      this.imei = DeviceId.DEFAULT_IMEI;
      this.gaid = DeviceId.DEFAULT_GAID;
    }

    public Builder udid(String udid) {
      this.udid = udid;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder android_id(String android_id) {
      this.android_id = android_id;
      return this;
    }

    public Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    public Builder gaid(String gaid) {
      this.gaid = gaid;
      return this;
    }

    @Override
    public DeviceId build() {
      // buildUnknownFields gathers bytes added during decode or copied in by newBuilder. A null
      // set through a setter stays null in the built message.
      return new DeviceId(udid, user_id, android_id, imei, gaid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceId extends ProtoAdapter<DeviceId> {
    ProtoAdapter_DeviceId() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceId.class);
    }

    /**
     * The result must equal the number of bytes encode writes, or a parent message's length prefix
     * would not match the body. A null field adds 0.
     */
    @Override
    public int encodedSize(DeviceId value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.udid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.android_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.imei)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.gaid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceId value) throws IOException {
      // Null fields are skipped by encodeWithTag; tags are written in ascending order.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.udid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.android_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imei);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gaid);
      // Retained unknown bytes are appended unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceId decode(ProtoReader reader) throws IOException {
      // Starting from Builder defaults means a tag absent from the input decodes as "", not null.
      Builder builder = new Builder();
      // The token must be handed back to endMessage, which checks that this message's bytes were
      // consumed within its bounds.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once this message's bytes are used up. A tag seen twice keeps its last
      // value, since each setter overwrites.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.udid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.android_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.gaid(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is read raw, using its own wire encoding, and kept so it is
          // written back by encode.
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
     * Returns a copy with unknown fields dropped. All five known fields are kept as they are.
     */
    @Override
    public DeviceId redact(DeviceId value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
