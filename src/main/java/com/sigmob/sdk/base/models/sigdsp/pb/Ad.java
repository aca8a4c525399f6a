/*
 * One ad of a bid response: slot, creative and campaign ids, material, trackings and source.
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
 * Immutable wire message: fields are final and the tracking list is an unmodifiable copy, so a
 * change goes through newBuilder, the setters, then build, which gives a new Ad.
 */
public final class Ad extends AndroidMessage<Ad, Ad.Builder> {
  /**
   * Reads and writes the protobuf bytes of an Ad; BaseAdUnit uses it to carry its transient Ad
   * through Java serialization.
   */
  public static final ProtoAdapter<Ad> ADAPTER = new ProtoAdapter_Ad();

  /**
   * Lets an Ad travel in a Parcel as its encoded bytes, decoded again through ADAPTER.
   */
  public static final Parcelable.Creator<Ad> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The Builder starts every string field from these empty defaults, so an Ad decoded from bytes
   * that lack a string tag has an empty string there rather than null; an Ad made directly with
   * the constructor gets no defaults.
   */
  public static final String DEFAULT_ADSLOT_ID = "";

  public static final String DEFAULT_CRID = "";

  public static final String DEFAULT_CAMP_ID = "";

  public static final String DEFAULT_AD_SOURCE_LOGO = "";

  public static final String DEFAULT_AD_SOURCE_CHANNEL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String adslot_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String camp_id;

  /**
   * Nested message with its own adapter; it stays null when tag 4 is absent, and equals, hashCode
   * and toString check for that.
   */
  @WireField(
      tag = 4,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta#ADAPTER"
  )
  public final MaterialMeta material;

  /**
   * Repeated field: each tag-5 record on the wire is one element, kept in wire order; never null
   * once built.
   */
  @WireField(
      tag = 5,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Tracking#ADAPTER"
  )
  public final List<Tracking> ad_tracking;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ad_source_logo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ad_source_channel;

  public Ad(String adslot_id, String crid, String camp_id, MaterialMeta material, List<Tracking> ad_tracking, String ad_source_logo, String ad_source_channel) {
    this(adslot_id, crid, camp_id, material, ad_tracking, ad_source_logo, ad_source_channel, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class has no member for, so they survive a
   * decode-then-encode round trip; Internal.immutableCopyOf throws NullPointerException on a null
   * list, so ad_tracking must be at least empty.
   */
  public Ad(String adslot_id, String crid, String camp_id, MaterialMeta material, List<Tracking> ad_tracking, String ad_source_logo, String ad_source_channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.adslot_id = adslot_id;
    this.crid = crid;
    this.camp_id = camp_id;
    this.material = material;
    this.ad_tracking = Internal.immutableCopyOf("ad_tracking", ad_tracking);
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
    // Copied into a mutable list, so builder edits neither fail on the unmodifiable list nor
    // change this Ad.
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
    // Unknown fields count too, so two ads with the same known fields but different extra tags are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(adslot_id, o.adslot_id)
        && Internal.equals(crid, o.crid)
        && Internal.equals(camp_id, o.camp_id)
        && Internal.equals(material, o.material)
        && Internal.equals(ad_tracking, o.ad_tracking)
        && Internal.equals(ad_source_logo, o.ad_source_logo)
        && Internal.equals(ad_source_channel, o.ad_source_channel);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache held by the base message; zero means not yet computed, so a hash that
    // really comes out as zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds one field's hash, with null counting as 0: if the
      // running result is 1 and adslot_id is null it becomes 37, then 37*37 plus the hash of crid.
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
    // Each part starts with ", " and the first two characters are replaced by "Ad{": with only
    // crid "c1" set, ", crid=c1" becomes "Ad{crid=c1}", and with nothing set the empty text still
    // becomes "Ad{}"; empty-string defaults are not null, so they print as "adslot_id=".
    return builder.replace(0, 2, "Ad{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Ad, Builder> {
    public String adslot_id;

    public String crid;

    public String camp_id;

    public MaterialMeta material;

    public List<Tracking> ad_tracking = new ArrayList<>();

    public String ad_source_logo;

    public String ad_source_channel;

    /**
     * Strings start empty and the tracking list empty; material stays null until set.
     */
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

    /**
     * Stores a copy, so later changes to the caller's list do not reach the builder; a null list
     * throws here.
     */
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
      // buildUnknownFields gathers the extra tags added through addUnknownField, by decode's
      // default branch or by newBuilder.
      return new Ad(adslot_id, crid, camp_id, material, ad_tracking, ad_source_logo, ad_source_channel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ad extends ProtoAdapter<Ad> {
    ProtoAdapter_Ad() {
      super(FieldEncoding.LENGTH_DELIMITED, Ad.class);
    }

    @Override
    public int encodedSize(Ad value) {
      // Must stay in step with encode: the same tags and adapters, plus the raw unknown bytes; a
      // null field adds nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.adslot_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.crid)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.camp_id)
          + MaterialMeta.ADAPTER.encodedSizeWithTag(4, value.material)
          + Tracking.ADAPTER.asRepeated().encodedSizeWithTag(5, value.ad_tracking)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.ad_source_logo)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.ad_source_channel)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ad value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.adslot_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.crid);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.camp_id);
      MaterialMeta.ADAPTER.encodeWithTag(writer, 4, value.material);
      Tracking.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ad_tracking);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_source_logo);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ad_source_channel);
      // Unknown fields are written after the known ones, as their saved raw bytes with their tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ad decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage reads the length prefix and returns a token that endMessage checks; nextTag
      // returns -1 at this message's end, which stops the loop.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.adslot_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.crid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.camp_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.material(MaterialMeta.ADAPTER.decode(reader)); break;
          // Appends rather than replaces: each tag-5 record adds one tracking, while for the
          // single-value tags a repeated tag keeps the last value read.
          case 5: builder.ad_tracking.add(Tracking.ADAPTER.decode(reader)); break;
          case 6: builder.ad_source_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.ad_source_channel(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and kept raw, so fields this class has no
            // member for are not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ad redact(Ad value) {
      // Removes the unknown fields and redacts the nested material; no field of Ad itself is
      // marked redacted, so its strings and trackings are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.material != null) builder.material = MaterialMeta.ADAPTER.redact(builder.material);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
