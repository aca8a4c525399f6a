/*
 * One ad of a bid response: slot, creative and campaign ids, material, trackings and source.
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

public final class Ad extends AndroidMessage<Ad, Ad.Builder> {
  public static final r<Ad> ADAPTER = new ProtoAdapter_Ad();

  public static final Parcelable.Creator<Ad> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ADSLOT_ID = "";

  public static final String DEFAULT_CRID = "";

  public static final String DEFAULT_CAMP_ID = "";

  public static final String DEFAULT_AD_SOURCE_LOGO = "";

  public static final String DEFAULT_AD_SOURCE_CHANNEL = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String adslot_id;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crid;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String camp_id;

  @ac(
      a = 4,
      c = "com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta#ADAPTER"
  )
  public final MaterialMeta material;

  @ac(
      a = 5,
      c = "com.sigmob.sdk.base.models.sigdsp.pb.Tracking#ADAPTER"
  )
  public final List<Tracking> ad_tracking;

  @ac(
      a = 6,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ad_source_logo;

  @ac(
      a = 7,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ad_source_channel;

  public Ad(String adslot_id, String crid, String camp_id, MaterialMeta material, List<Tracking> ad_tracking, String ad_source_logo, String ad_source_channel) {
    this(adslot_id, crid, camp_id, material, ad_tracking, ad_source_logo, ad_source_channel, g.b);
  }

  public Ad(String adslot_id, String crid, String camp_id, MaterialMeta material, List<Tracking> ad_tracking, String ad_source_logo, String ad_source_channel, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.adslot_id = adslot_id;
    this.crid = crid;
    this.camp_id = camp_id;
    this.material = material;
    this.ad_tracking = b.a(ad_tracking);
    this.ad_source_logo = ad_source_logo;
    this.ad_source_channel = ad_source_channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.adslot_id = adslot_id;
    builder.crid = crid;
    builder.camp_id = camp_id;
    builder.material = material;
    builder.ad_tracking = new ArrayList<>(ad_tracking);
    builder.ad_source_logo = ad_source_logo;
    builder.ad_source_channel = ad_source_channel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ad)) return false;
    Ad o = (Ad) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(adslot_id, o.adslot_id)
        && b.a(crid, o.crid)
        && b.a(camp_id, o.camp_id)
        && b.a(material, o.material)
        && b.a(ad_tracking, o.ad_tracking)
        && b.a(ad_source_logo, o.ad_source_logo)
        && b.a(ad_source_channel, o.ad_source_channel);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (adslot_id != null ? adslot_id.hashCode() : 0);
      result = result * 37 + (crid != null ? crid.hashCode() : 0);
      result = result * 37 + (camp_id != null ? camp_id.hashCode() : 0);
      result = result * 37 + (material != null ? material.hashCode() : 0);
      result = result * 37 + ad_tracking.hashCode();
      result = result * 37 + (ad_source_logo != null ? ad_source_logo.hashCode() : 0);
      result = result * 37 + (ad_source_channel != null ? ad_source_channel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (adslot_id != null) builder.append(", adslot_id=").append(adslot_id);
    if (crid != null) builder.append(", crid=").append(crid);
    if (camp_id != null) builder.append(", camp_id=").append(camp_id);
    if (material != null) builder.append(", material=").append(material);
    if (!ad_tracking.isEmpty()) builder.append(", ad_tracking=").append(ad_tracking);
    if (ad_source_logo != null) builder.append(", ad_source_logo=").append(ad_source_logo);
    if (ad_source_channel != null) builder.append(", ad_source_channel=").append(ad_source_channel);
    return builder.replace(0, 2, "Ad{").append('}').toString();
  }

  public static final class Builder extends o<Ad, Builder> {
    public String adslot_id;

    public String crid;

    public String camp_id;

    public MaterialMeta material;

    public List<Tracking> ad_tracking = new ArrayList<>();

    public String ad_source_logo;

    public String ad_source_channel;

    public Builder() {
      this.adslot_id = Ad.DEFAULT_ADSLOT_ID;
      this.crid = Ad.DEFAULT_CRID;
      this.camp_id = Ad.DEFAULT_CAMP_ID;
      this.ad_source_logo = Ad.DEFAULT_AD_SOURCE_LOGO;
      this.ad_source_channel = Ad.DEFAULT_AD_SOURCE_CHANNEL;
    }

    public Builder adslot_id(String adslot_id) {
      this.adslot_id = adslot_id;
      return this;
    }

    public Builder crid(String crid) {
      this.crid = crid;
      return this;
    }

    public Builder camp_id(String camp_id) {
      this.camp_id = camp_id;
      return this;
    }

    public Builder material(MaterialMeta material) {
      this.material = material;
      return this;
    }

    public Builder ad_tracking(List<Tracking> ad_tracking) {
      this.ad_tracking = new ArrayList<>(ad_tracking);
      return this;
    }

    public Builder ad_source_logo(String ad_source_logo) {
      this.ad_source_logo = ad_source_logo;
      return this;
    }

    public Builder ad_source_channel(String ad_source_channel) {
      this.ad_source_channel = ad_source_channel;
      return this;
    }

    @Override
    public Ad build() {
      return new Ad(adslot_id, crid, camp_id, material, ad_tracking, ad_source_logo, ad_source_channel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ad extends r<Ad> {
    ProtoAdapter_Ad() {
      super(m.LENGTH_DELIMITED, Ad.class);
    }

    @Override
    public int encodedSize(Ad value) {
      return r.STRING.encodedSizeWithTag(1, value.adslot_id)
          + r.STRING.encodedSizeWithTag(2, value.crid)
          + r.STRING.encodedSizeWithTag(3, value.camp_id)
          + MaterialMeta.ADAPTER.encodedSizeWithTag(4, value.material)
          + Tracking.ADAPTER.asRepeated().encodedSizeWithTag(5, value.ad_tracking)
          + r.STRING.encodedSizeWithTag(6, value.ad_source_logo)
          + r.STRING.encodedSizeWithTag(7, value.ad_source_channel)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, Ad value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.adslot_id);
      r.STRING.encodeWithTag(writer, 2, value.crid);
      r.STRING.encodeWithTag(writer, 3, value.camp_id);
      MaterialMeta.ADAPTER.encodeWithTag(writer, 4, value.material);
      Tracking.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ad_tracking);
      r.STRING.encodeWithTag(writer, 6, value.ad_source_logo);
      r.STRING.encodeWithTag(writer, 7, value.ad_source_channel);
      writer.a(value.unknownFields());
    }

    @Override
    public Ad decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.adslot_id(r.STRING.decode(reader)); break;
          case 2: builder.crid(r.STRING.decode(reader)); break;
          case 3: builder.camp_id(r.STRING.decode(reader)); break;
          case 4: builder.material(MaterialMeta.ADAPTER.decode(reader)); break;
          case 5: builder.ad_tracking.add(Tracking.ADAPTER.decode(reader)); break;
          case 6: builder.ad_source_logo(r.STRING.decode(reader)); break;
          case 7: builder.ad_source_channel(r.STRING.decode(reader)); break;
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
    public Ad redact(Ad value) {
      Builder builder = value.newBuilder();
      if (builder.material != null) builder.material = MaterialMeta.ADAPTER.redact(builder.material);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
