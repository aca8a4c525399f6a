/*
 * Answer to a BidRequest: the ads, an error code when there are none, and the user id.
 */
package com.sigmob.sdk.base.models.sigdsp.pb;

import android.os.Parcelable;
import com.sigmob.wire.AndroidMessage;
import com.sigmob.wire.a.b;
import com.sigmob.wire.ac;
import com.sigmob.wire.b.g;
import com.sigmob.wire.m;
import com.sigmob.wire.o;
import com.sigmob.wire.r;
import com.sigmob.wire.v;
import com.sigmob.wire.w;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidResponse extends AndroidMessage<BidResponse, BidResponse.Builder> {
  public static final r<BidResponse> ADAPTER = new ProtoAdapter_BidResponse();

  public static final Parcelable.Creator<BidResponse> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REQUEST_ID = "";

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_UID = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String request_id;

  @ac(
      a = 2,
      c = "com.sigmob.sdk.base.models.sigdsp.pb.Ad#ADAPTER"
  )
  public final List<Ad> ads;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer error_code;

  @ac(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uid;

  public BidResponse(String request_id, List<Ad> ads, Integer error_code, String uid) {
    this(request_id, ads, error_code, uid, g.b);
  }

  public BidResponse(String request_id, List<Ad> ads, Integer error_code, String uid, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_id = request_id;
    this.ads = b.a(ads);
    this.error_code = error_code;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_id = request_id;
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
    return unknownFields().equals(o.unknownFields())
        && b.a(request_id, o.request_id)
        && b.a(ads, o.ads)
        && b.a(error_code, o.error_code)
        && b.a(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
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
    if (!ads.isEmpty()) builder.append(", ads=").append(ads);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (uid != null) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "BidResponse{").append('}').toString();
  }

  public static final class Builder extends o<BidResponse, Builder> {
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
      return new BidResponse(request_id, ads, error_code, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BidResponse extends r<BidResponse> {
    ProtoAdapter_BidResponse() {
      super(m.LENGTH_DELIMITED, BidResponse.class);
    }

    @Override
    public int encodedSize(BidResponse value) {
      return r.STRING.encodedSizeWithTag(1, value.request_id)
          + Ad.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ads)
          + r.UINT32.encodedSizeWithTag(3, value.error_code)
          + r.STRING.encodedSizeWithTag(4, value.uid)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, BidResponse value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.request_id);
      Ad.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ads);
      r.UINT32.encodeWithTag(writer, 3, value.error_code);
      r.STRING.encodeWithTag(writer, 4, value.uid);
      writer.a(value.unknownFields());
    }

    @Override
    public BidResponse decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.request_id(r.STRING.decode(reader)); break;
          case 2: builder.ads.add(Ad.ADAPTER.decode(reader)); break;
          case 3: builder.error_code(r.UINT32.decode(reader)); break;
          case 4: builder.uid(r.STRING.decode(reader)); break;
          default: {
            m fieldEncoding = reader.c();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.a().decode(reader));
          }
        }
      }
      reader.a(token);
      return builder.build();
    }

    @Override
    public BidResponse redact(BidResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
