/*
 * One ad slot of a bid request: placement id, ad and material types, strategy index, the ads
 * already cached and the last rewarded creative and campaign.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Immutable wire message for one slot of a request: its lists and map are unmodifiable copies, and
 * a change goes through newBuilder then build.
 */
public final class AdSlot extends AndroidMessage<AdSlot, AdSlot.Builder> {
  public static final ProtoAdapter<AdSlot> ADAPTER = new ProtoAdapter_AdSlot();

  public static final Parcelable.Creator<AdSlot> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Encodes each map entry as its own tag-5 record holding key and value; decoding one record
   * yields a one-entry map.
   */
  private static final ProtoAdapter<Map<String, String>> SDK_CACHED_ADS_ADAPTER = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

  public static final String DEFAULT_ADSLOT_ID = "";

  /**
   * The Builder starts sdk_strategy_index at this value, so a slot built without setting it, or
   * decoded without tag 4, carries 0 and writes it rather than leaving the tag out.
   */
  public static final Integer DEFAULT_SDK_STRATEGY_INDEX = 0;

  public static final String DEFAULT_LATEST_CRID = "";

  public static final String DEFAULT_LATEST_CAMP_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String adslot_id;

  /**
   * Repeated uint32 held as Integer: a value above Integer.MAX_VALUE on the wire reads as a
   * negative int, and a negative int is written back as the same 32 bits.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final List<Integer> adslot_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final List<Integer> material_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer sdk_strategy_index;

  /**
   * Map with string keys and values; keyAdapter and adapter give the entry's key and value types.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> sdk_cached_ads;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String latest_crid;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String latest_camp_id;

  public AdSlot(String adslot_id, List<Integer> adslot_type, List<Integer> material_type, Integer sdk_strategy_index, Map<String, String> sdk_cached_ads, String latest_crid, String latest_camp_id) {
    this(adslot_id, adslot_type, material_type, sdk_strategy_index, sdk_cached_ads, latest_crid, latest_camp_id, ByteString.EMPTY);
  }

  /**
   * Each collection is copied immutably, and a null list or map throws NullPointerException, so
   * pass empty ones instead; string or index fields left null are omitted when encoded.
   */
  public AdSlot(String adslot_id, List<Integer> adslot_type, List<Integer> material_type, Integer sdk_strategy_index, Map<String, String> sdk_cached_ads, String latest_crid, String latest_camp_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.adslot_id = adslot_id;
    this.adslot_type = Internal.immutableCopyOf("adslot_type", adslot_type);
    this.material_type = Internal.immutableCopyOf("material_type", material_type);
    this.sdk_strategy_index = sdk_strategy_index;
    this.sdk_cached_ads = Internal.immutableCopyOf("sdk_cached_ads", sdk_cached_ads);
    this.latest_crid = latest_crid;
    this.latest_camp_id = latest_camp_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.adslot_id = adslot_id;
    // Mutable copies, the LinkedHashMap keeping this slot's key order, so editing the builder
    // never touches this AdSlot.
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
    // Lists compare element by element in order, the map by its entries regardless of order, and
    // the unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(adslot_id, o.adslot_id)
        && Internal.equals(adslot_type, o.adslot_type)
        && Internal.equals(material_type, o.material_type)
        && Internal.equals(sdk_strategy_index, o.sdk_strategy_index)
        && Internal.equals(sdk_cached_ads, o.sdk_cached_ads)
        && Internal.equals(latest_crid, o.latest_crid)
        && Internal.equals(latest_camp_id, o.latest_camp_id);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed; the collections are never null after
    // construction, so their hashes are added without a null check.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (adslot_id != null ? adslot_id.hashCode() : 0);
      result = result * 37 + adslot_type.hashCode();
      result = result * 37 + material_type.hashCode();
      // With running result r and sdk_strategy_index 0 the result becomes r*37 + 0, the same as
      // when it is null, so those two cases differ only in equals.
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
    // Empty lists and map are left out rather than printed; a slot made with the constructor with
    // only adslot_id "s1" and sdk_strategy_index 0 set and empty collections prints
    // "AdSlot{adslot_id=s1, sdk_strategy_index=0}".
    return builder.replace(0, 2, "AdSlot{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdSlot, Builder> {
    public String adslot_id;

    public List<Integer> adslot_type = new ArrayList<>();

    public List<Integer> material_type = new ArrayList<>();

    public Integer sdk_strategy_index;

    public Map<String, String> sdk_cached_ads = new LinkedHashMap<>();

    public String latest_crid;

    public String latest_camp_id;

    /**
     * Strings start empty and the index at 0, while the lists and the map start empty, so build
     * passes no null collection unless a caller assigns null to these public fields.
     */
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
      // Copies the argument, so later changes to the caller's list do not show here; a null list
      // throws.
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
      // The LinkedHashMap copy keeps the caller's iteration order in the builder.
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

  private static final class ProtoAdapter_AdSlot extends ProtoAdapter<AdSlot> {
    ProtoAdapter_AdSlot() {
      super(FieldEncoding.LENGTH_DELIMITED, AdSlot.class);
    }

    @Override
    public int encodedSize(AdSlot value) {
      // Repeated fields cost one tag per element, since asRepeated writes each value with its own
      // tag; an empty list adds nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.adslot_id)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.adslot_type)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(3, value.material_type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.sdk_strategy_index)
          + SDK_CACHED_ADS_ADAPTER.encodedSizeWithTag(5, value.sdk_cached_ads)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.latest_crid)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.latest_camp_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSlot value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.adslot_id);
      // Writes one tag-2 record per element, in list order.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.adslot_type);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 3, value.material_type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.sdk_strategy_index);
      // Writes each map entry as its own tag-5 record, in the map's iteration order.
      SDK_CACHED_ADS_ADAPTER.encodeWithTag(writer, 5, value.sdk_cached_ads);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.latest_crid);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.latest_camp_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSlot decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.adslot_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each record adds one element, so the lists grow in wire order and duplicate values are
          // kept.
          case 2: builder.adslot_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.material_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          // A repeated tag 4 keeps the last value read.
          case 4: builder.sdk_strategy_index(ProtoAdapter.UINT32.decode(reader)); break;
          // putAll merges each one-entry map in; when a key appears twice on the wire the later
          // value replaces the earlier, and the key keeps its first position in the LinkedHashMap.
          case 5: builder.sdk_cached_ads.putAll(SDK_CACHED_ADS_ADAPTER.decode(reader)); break;
          case 6: builder.latest_crid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.latest_camp_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unmatched tags are saved raw with their encoding and written back by encode after
            // the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdSlot redact(AdSlot value) {
      // There are no nested messages and no redacted fields here, so only the unknown fields are
      // removed and every known value stays.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
