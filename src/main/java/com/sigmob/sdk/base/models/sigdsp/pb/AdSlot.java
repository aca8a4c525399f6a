/*
 * One ad slot of a bid request: placement id, ad and material types, strategy index, the ads
 * already cached and the last rewarded creative and campaign.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdSlot extends AndroidMessage<AdSlot, AdSlot.Builder> {
  public static final r<AdSlot> ADAPTER = new ProtoAdapter_AdSlot();

  public static final Parcelable.Creator<AdSlot> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  private static final r<Map<String, String>> SDK_CACHED_ADS_ADAPTER = r.newMapAdapter(r.STRING, r.STRING);

  public static final String DEFAULT_ADSLOT_ID = "";

  public static final Integer DEFAULT_SDK_STRATEGY_INDEX = 0;

  public static final String DEFAULT_LATEST_CRID = "";

  public static final String DEFAULT_LATEST_CAMP_ID = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String adslot_id;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final List<Integer> adslot_type;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final List<Integer> material_type;

  @ac(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer sdk_strategy_index;

  @ac(
      a = 5,
      b = "com.squareup.wire.ProtoAdapter#STRING",
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> sdk_cached_ads;

  @ac(
      a = 6,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String latest_crid;

  @ac(
      a = 7,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String latest_camp_id;

  public AdSlot(String adslot_id, List<Integer> adslot_type, List<Integer> material_type, Integer sdk_strategy_index, Map<String, String> sdk_cached_ads, String latest_crid, String latest_camp_id) {
    this(adslot_id, adslot_type, material_type, sdk_strategy_index, sdk_cached_ads, latest_crid, latest_camp_id, g.b);
  }

  public AdSlot(String adslot_id, List<Integer> adslot_type, List<Integer> material_type, Integer sdk_strategy_index, Map<String, String> sdk_cached_ads, String latest_crid, String latest_camp_id, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.adslot_id = adslot_id;
    this.adslot_type = b.a(adslot_type);
    this.material_type = b.a(material_type);
    this.sdk_strategy_index = sdk_strategy_index;
    this.sdk_cached_ads = b.a(sdk_cached_ads);
    this.latest_crid = latest_crid;
    this.latest_camp_id = latest_camp_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.adslot_id = adslot_id;
    builder.adslot_type = new ArrayList<>(adslot_type);
    builder.material_type = new ArrayList<>(material_type);
    builder.sdk_strategy_index = sdk_strategy_index;
    builder.sdk_cached_ads = new LinkedHashMap<>(sdk_cached_ads);
    builder.latest_crid = latest_crid;
    builder.latest_camp_id = latest_camp_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSlot)) return false;
    AdSlot o = (AdSlot) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(adslot_id, o.adslot_id)
        && b.a(adslot_type, o.adslot_type)
        && b.a(material_type, o.material_type)
        && b.a(sdk_strategy_index, o.sdk_strategy_index)
        && b.a(sdk_cached_ads, o.sdk_cached_ads)
        && b.a(latest_crid, o.latest_crid)
        && b.a(latest_camp_id, o.latest_camp_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (adslot_id != null ? adslot_id.hashCode() : 0);
      result = result * 37 + adslot_type.hashCode();
      result = result * 37 + material_type.hashCode();
      result = result * 37 + (sdk_strategy_index != null ? sdk_strategy_index.hashCode() : 0);
      result = result * 37 + sdk_cached_ads.hashCode();
      result = result * 37 + (latest_crid != null ? latest_crid.hashCode() : 0);
      result = result * 37 + (latest_camp_id != null ? latest_camp_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (adslot_id != null) builder.append(", adslot_id=").append(adslot_id);
    if (!adslot_type.isEmpty()) builder.append(", adslot_type=").append(adslot_type);
    if (!material_type.isEmpty()) builder.append(", material_type=").append(material_type);
    if (sdk_strategy_index != null) builder.append(", sdk_strategy_index=").append(sdk_strategy_index);
    if (!sdk_cached_ads.isEmpty()) builder.append(", sdk_cached_ads=").append(sdk_cached_ads);
    if (latest_crid != null) builder.append(", latest_crid=").append(latest_crid);
    if (latest_camp_id != null) builder.append(", latest_camp_id=").append(latest_camp_id);
    return builder.replace(0, 2, "AdSlot{").append('}').toString();
  }

  public static final class Builder extends o<AdSlot, Builder> {
    public String adslot_id;

    public List<Integer> adslot_type = new ArrayList<>();

    public List<Integer> material_type = new ArrayList<>();

    public Integer sdk_strategy_index;

    public Map<String, String> sdk_cached_ads = new LinkedHashMap<>();

    public String latest_crid;

    public String latest_camp_id;

    public Builder() {
      this.adslot_id = AdSlot.DEFAULT_ADSLOT_ID;
      this.sdk_strategy_index = AdSlot.DEFAULT_SDK_STRATEGY_INDEX;
      this.latest_crid = AdSlot.DEFAULT_LATEST_CRID;
      this.latest_camp_id = AdSlot.DEFAULT_LATEST_CAMP_ID;
    }

    public Builder adslot_id(String adslot_id) {
      this.adslot_id = adslot_id;
      return this;
    }

    public Builder adslot_type(List<Integer> adslot_type) {
      this.adslot_type = new ArrayList<>(adslot_type);
      return this;
    }

    public Builder material_type(List<Integer> material_type) {
      this.material_type = new ArrayList<>(material_type);
      return this;
    }

    public Builder sdk_strategy_index(Integer sdk_strategy_index) {
      this.sdk_strategy_index = sdk_strategy_index;
      return this;
    }

    public Builder sdk_cached_ads(Map<String, String> sdk_cached_ads) {
      this.sdk_cached_ads = new LinkedHashMap<>(sdk_cached_ads);
      return this;
    }

    public Builder latest_crid(String latest_crid) {
      this.latest_crid = latest_crid;
      return this;
    }

    public Builder latest_camp_id(String latest_camp_id) {
      this.latest_camp_id = latest_camp_id;
      return this;
    }

    @Override
    public AdSlot build() {
      return new AdSlot(adslot_id, adslot_type, material_type, sdk_strategy_index, sdk_cached_ads, latest_crid, latest_camp_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdSlot extends r<AdSlot> {
    ProtoAdapter_AdSlot() {
      super(m.LENGTH_DELIMITED, AdSlot.class);
    }

    @Override
    public int encodedSize(AdSlot value) {
      return r.STRING.encodedSizeWithTag(1, value.adslot_id)
          + r.UINT32.asRepeated().encodedSizeWithTag(2, value.adslot_type)
          + r.UINT32.asRepeated().encodedSizeWithTag(3, value.material_type)
          + r.UINT32.encodedSizeWithTag(4, value.sdk_strategy_index)
          + SDK_CACHED_ADS_ADAPTER.encodedSizeWithTag(5, value.sdk_cached_ads)
          + r.STRING.encodedSizeWithTag(6, value.latest_crid)
          + r.STRING.encodedSizeWithTag(7, value.latest_camp_id)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, AdSlot value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.adslot_id);
      r.UINT32.asRepeated().encodeWithTag(writer, 2, value.adslot_type);
      r.UINT32.asRepeated().encodeWithTag(writer, 3, value.material_type);
      r.UINT32.encodeWithTag(writer, 4, value.sdk_strategy_index);
      SDK_CACHED_ADS_ADAPTER.encodeWithTag(writer, 5, value.sdk_cached_ads);
      r.STRING.encodeWithTag(writer, 6, value.latest_crid);
      r.STRING.encodeWithTag(writer, 7, value.latest_camp_id);
      writer.a(value.unknownFields());
    }

    @Override
    public AdSlot decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.adslot_id(r.STRING.decode(reader)); break;
          case 2: builder.adslot_type.add(r.UINT32.decode(reader)); break;
          case 3: builder.material_type.add(r.UINT32.decode(reader)); break;
          case 4: builder.sdk_strategy_index(r.UINT32.decode(reader)); break;
          case 5: builder.sdk_cached_ads.putAll(SDK_CACHED_ADS_ADAPTER.decode(reader)); break;
          case 6: builder.latest_crid(r.STRING.decode(reader)); break;
          case 7: builder.latest_camp_id(r.STRING.decode(reader)); break;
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
    public AdSlot redact(AdSlot value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
