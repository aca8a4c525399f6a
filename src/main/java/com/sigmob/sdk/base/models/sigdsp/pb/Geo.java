/*
 * Where the device is: coordinates, language, time zone and country.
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
 * Immutable message with two float coordinates (tags 1 and 2) and three strings (tags 3 to 5).
 * Constructor arguments may be null, while Builder defaults are 0f and "".
 */
public final class Geo extends AndroidMessage<Geo, Geo.Builder> {
  /**
   * Declared before CREATOR because static initializers run top to bottom and CREATOR is built
   * from it.
   */
  public static final ProtoAdapter<Geo> ADAPTER = new ProtoAdapter_Geo();

  public static final Parcelable.Creator<Geo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Because the default is 0f, a decoded message lacking tag 1 or 2 reports 0 with nothing to tell
   * it apart from a real 0 reading.
   */
  public static final Float DEFAULT_LAT = 0f;

  public static final Float DEFAULT_LON = 0f;

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_TIME_ZONE = "";

  public static final String DEFAULT_COUNTRY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float lat;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float lon;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time_zone;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  public Geo(Float lat, Float lon, String language, String time_zone, String country) {
    this(lat, lon, language, time_zone, country, ByteString.EMPTY);
  }

  /**
   * Values are stored without checks; unknownFields keeps unrecognized tags for re-encoding.
   */
  public Geo(Float lat, Float lon, String language, String time_zone, String country, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lat = lat;
    this.lon = lon;
    this.language = language;
    this.time_zone = time_zone;
    this.country = country;
  }

  /**
   * Copies the five fields and the unknown bytes, so an untouched builder rebuilds an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lat = lat;
    builder.lon = lon;
    builder.language = language;
    builder.time_zone = time_zone;
    builder.country = country;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * lat and lon are compared with Float.equals, so NaN equals NaN but 0.0f and -0.0f differ. Null
   * equals only null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Geo)) return false;
    Geo o = (Geo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lat, o.lat)
        && Internal.equals(lon, o.lon)
        && Internal.equals(language, o.language)
        && Internal.equals(time_zone, o.time_zone)
        && Internal.equals(country, o.country);
  }

  /**
   * The hash of 0 doubles as the "not cached" marker, so a real result of 0 is recomputed each
   * time. Float.hashCode uses the bit pattern, which agrees with equals for -0.0f and NaN.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lat != null ? lat.hashCode() : 0);
      result = result * 37 + (lon != null ? lon.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (time_zone != null ? time_zone.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only non-null fields appear; the first ", " is replaced by "Geo{". For example, lat 1.5 alone
   * yields "Geo{lat=1.5}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lat != null) builder.append(", lat=").append(lat);
    if (lon != null) builder.append(", lon=").append(lon);
    if (language != null) builder.append(", language=").append(language);
    if (time_zone != null) builder.append(", time_zone=").append(time_zone);
    if (country != null) builder.append(", country=").append(country);
    return builder.replace(0, 2, "Geo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Geo, Builder> {
    public Float lat;

    public Float lon;

    public String language;

    public String time_zone;

    public String country;

    /**
     * Every field starts non-null, so a Geo built without setters encodes all five tags.
     */
    public Builder() {
      this.lat = Geo.DEFAULT_LAT;
      this.lon = Geo.DEFAULT_LON;
      this.language = Geo.DEFAULT_LANGUAGE;
      this.time_zone = Geo.DEFAULT_TIME_ZONE;
      this.country = Geo.DEFAULT_COUNTRY;
    }

    public Builder lat(Float lat) {
      this.lat = lat;
      return this;
    }

    public Builder lon(Float lon) {
      this.lon = lon;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder time_zone(String time_zone) {
      this.time_zone = time_zone;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public Geo build() {
      // Fields are passed as they stand, including any null set explicitly, together with the
      // accumulated unknown bytes.
      return new Geo(lat, lon, language, time_zone, country, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Geo extends ProtoAdapter<Geo> {
    ProtoAdapter_Geo() {
      super(FieldEncoding.LENGTH_DELIMITED, Geo.class);
    }

    /**
     * FLOAT is a fixed 32-bit encoding, so each non-null coordinate costs 5 bytes (one key byte
     * plus 4), for example 10 for both. Strings add their UTF-8 length plus key and length bytes.
     * The total must match what encode writes.
     */
    @Override
    public int encodedSize(Geo value) {
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.lat)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.lon)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.language)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.time_zone)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.country)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Geo value) throws IOException {
      // Nulls are skipped; defaults such as 0f are still written.
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.lat);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.lon);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.time_zone);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.country);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Geo decode(ProtoReader reader) throws IOException {
      // Missing tags keep the Builder defaults, so lat, lon and the strings come out as 0f or "",
      // never null.
      Builder builder = new Builder();
      // The token must be passed to endMessage after the loop; it marks where this message ends
      // within the reader.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.lat(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.lon(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.time_zone(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.country(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are kept with their wire encoding rather than dropped, so they round-trip
          // through encode.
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
     * Drops unknown fields only; coordinates and strings are copied unchanged.
     */
    @Override
    public Geo redact(Geo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
