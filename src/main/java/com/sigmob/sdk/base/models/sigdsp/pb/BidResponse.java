/*
 * Answer to a BidRequest: the ads, an error code when there are none, and the user id.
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
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Immutable protobuf message answering a request. It carries the request id it refers to, a list
 * of Ad, a uint32 error code and a user id string.
 */
public final class BidResponse extends AndroidMessage<BidResponse, BidResponse.Builder> {
  public static final ProtoAdapter<BidResponse> ADAPTER = new ProtoAdapter_BidResponse();

  public static final Parcelable.Creator<BidResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Builder defaults: request_id and uid start as "", error_code as 0, and ads as an empty list.
   */
  public static final String DEFAULT_REQUEST_ID = "";

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_UID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String request_id;

  @WireField(
      tag = 2,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Ad#ADAPTER"
  )
  public final List<Ad> ads;

  /**
   * A uint32 held in a signed Integer, so wire values above Integer.MAX_VALUE read back negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uid;

  public BidResponse(String request_id, List<Ad> ads, Integer error_code, String uid) {
    // Same as the full constructor with no unknown fields.
    this(request_id, ads, error_code, uid, ByteString.EMPTY);
  }

  public BidResponse(String request_id, List<Ad> ads, Integer error_code, String uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_id = request_id;
    // Stored as an immutable copy, so a builder's list can keep changing after build without
    // affecting this response.
    this.ads = Internal.immutableCopyOf("ads", ads);
    this.error_code = error_code;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_id = request_id;
    // A mutable copy for the builder; editing it leaves this response unchanged.
    builder.ads = new ArrayList<>(ads);
    builder.error_code = error_code;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BidResponse)) return false;
    BidResponse o = (BidResponse) other;
    // ads compare in order, and unknown fields count too, so equal known content with different
    // extra tags is unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(ads, o.ads)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      // The list is hashed with no null guard. An empty list still adds its own hash, and the
      // result is cached like the other messages' hashes.
      result = result * 37 + ads.hashCode();
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_id != null) builder.append(", request_id=").append(request_id);
    // An empty ads list is left out. For example, request_id "r", no ads, error_code 5 and a null
    // uid give "BidResponse{request_id=r, error_code=5}".
    if (!ads.isEmpty()) builder.append(", ads=").append(ads);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (uid != null) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "BidResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BidResponse, Builder> {
    public String request_id;

    public List<Ad> ads = new ArrayList<>();

    public Integer error_code;

    public String uid;

    public Builder() {
      this.request_id = BidResponse.DEFAULT_REQUEST_ID;
      this.error_code = BidResponse.DEFAULT_ERROR_CODE;
      this.uid = BidResponse.DEFAULT_UID;
    }

    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    /**
     * Replaces the list with a copy of the argument, dropping ads added earlier.
     */
    public Builder ads(List<Ad> ads) {
      this.ads = new ArrayList<>(ads);
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public BidResponse build() {
      // Builds a new response each call, with the unknown fields gathered so far.
      return new BidResponse(request_id, ads, error_code, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BidResponse extends ProtoAdapter<BidResponse> {
    ProtoAdapter_BidResponse() {
      // LENGTH_DELIMITED, as for every message type, so a nested BidResponse gets a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, BidResponse.class);
    }

    @Override
    public int encodedSize(BidResponse value) {
      // Each Ad adds its own tagged size, and null single fields add 0, mirroring what encode
      // writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_id)
          + Ad.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ads)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.error_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BidResponse value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_id);
      // Each Ad becomes a separate tag-2 field, in list order.
      Ad.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ads);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.error_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BidResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token is passed to endMessage after the loop, which bounds reading to this message.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 field appends one Ad, so the list keeps wire order.
          case 2: builder.ads.add(Ad.ADAPTER.decode(reader)); break;
          // A repeated single tag overwrites, so the last error_code on the wire wins.
          case 3: builder.error_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are kept raw and written back by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BidResponse redact(BidResponse value) {
      // Only unknown fields are dropped. The ads are copied without being passed through Ad's
      // redact, and every other field is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
