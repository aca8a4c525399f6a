/*
 * Holds a request message with five tagged fields: four strings (language, idfa, idfv, country)
 * and a nested Geo. It follows the same pattern as SdkConfig. Instances come from
 * Builder or from decoding through ADAPTER, and newBuilder copies the fields and
 * unknown fields back for edits. equals, hashCode and toString cover the unknown fields plus every
 * declared field.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import android.os.Parcelable;

import com.sigmob.sdk.base.models.sigdsp.pb.Geo;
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

public final class SdkConfigRequest extends AndroidMessage<SdkConfigRequest, SdkConfigRequest.Builder> {
  /**
   * ADAPTER must precede CREATOR, because static initialisation runs in textual order and CREATOR
   * is built from ADAPTER.
   */
  public static final ProtoAdapter<SdkConfigRequest> ADAPTER = new ProtoAdapter_SdkConfigRequest();

  public static final Parcelable.Creator<SdkConfigRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults apply only through Builder; the constructors keep whatever is
   * passed, including null.
   */
  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_IDFA = "";

  public static final String DEFAULT_IDFV = "";

  public static final String DEFAULT_COUNTRY = "";

  /**
   * Tag numbers 1 to 5 in these annotations must agree with the cases in the adapter's decode
   * switch.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idfa;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idfv;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  @WireField(
      tag = 5,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Geo#ADAPTER"
  )
  public final Geo geo;

  public SdkConfigRequest(String language, String idfa, String idfv, String country, Geo geo) {
    // Delegates to the full constructor with ByteString.EMPTY as the unknown fields.
    this(language, idfa, idfv, country, geo, ByteString.EMPTY);
  }

  public SdkConfigRequest(String language, String idfa, String idfv, String country, Geo geo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.language = language;
    this.idfa = idfa;
    this.idfv = idfv;
    this.country = country;
    this.geo = geo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.language = language;
    builder.idfa = idfa;
    builder.idfv = idfv;
    builder.country = country;
    builder.geo = geo;
    // Copying unknown fields lets a decoded request with extra tags be edited and re-encoded
    // without dropping them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkConfigRequest)) return false;
    SdkConfigRequest o = (SdkConfigRequest) other;
    // Unknown fields are compared before the declared fields, so equal strings and geo are not
    // enough for two messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(language, o.language)
        && Internal.equals(idfa, o.idfa)
        && Internal.equals(idfv, o.idfv)
        && Internal.equals(country, o.country)
        && Internal.equals(geo, o.geo);
  }

  @Override
  public int hashCode() {
    // The hash is cached, and 0 means not yet computed. Each field adds result*37 plus its hash,
    // or plus 0 when null; for example, country = "CN" contributes 67*31+78 = 2155 at the fourth
    // step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (idfa != null ? idfa.hashCode() : 0);
      result = result * 37 + (idfv != null ? idfv.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (geo != null ? geo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (language != null) builder.append(", language=").append(language);
    if (idfa != null) builder.append(", idfa=").append(idfa);
    if (idfv != null) builder.append(", idfv=").append(idfv);
    if (country != null) builder.append(", country=").append(country);
    if (geo != null) builder.append(", geo=").append(geo);
    // Only null fields are skipped, and replacing the leading ", " gives, for example,
    // SdkConfigRequest{country=CN} when country is the only field set.
    return builder.replace(0, 2, "SdkConfigRequest{").append('}').toString();
  }

  /*
   * Mutable builder for SdkConfigRequest. The constructor seeds the four string fields from
   * SdkConfigRequest's defaults, and geo starts null. Each setter overwrites one field and returns
   * this, and build wraps the current values and collected unknown fields in a new SdkConfigRequest.
   */
  public static final class Builder extends Message.Builder<SdkConfigRequest, Builder> {
    public String language;

    public String idfa;

    public String idfv;

    public String country;

    public Geo geo;

    /**
     * Setting a field to null later replaces its default, and build passes that null through
     * unchanged.
     */
    public Builder() {
      this.language = SdkConfigRequest.DEFAULT_LANGUAGE;
      this.idfa = SdkConfigRequest.DEFAULT_IDFA;
      this.idfv = SdkConfigRequest.DEFAULT_IDFV;
      this.country = SdkConfigRequest.DEFAULT_COUNTRY;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder idfa(String idfa) {
      this.idfa = idfa;
      return this;
    }

    public Builder idfv(String idfv) {
      this.idfv = idfv;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder geo(Geo geo) {
      this.geo = geo;
      return this;
    }

    @Override
    public SdkConfigRequest build() {
      // Each call creates a new message, so the builder can be reused; geo is handed over by
      // reference.
      return new SdkConfigRequest(language, idfa, idfv, country, geo, super.buildUnknownFields());
    }
  }

  /*
   * Converts SdkConfigRequest to and from its tagged wire form. encodedSize and encode cover tags 1
   * to 5 and then the unknown fields. decode fills a fresh Builder until the reader
   * reports no more tags, and redact rebuilds the message with geo redacted and its unknown fields
   * removed.
   */
  private static final class ProtoAdapter_SdkConfigRequest extends ProtoAdapter<SdkConfigRequest> {
    public ProtoAdapter_SdkConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SdkConfigRequest.class);
    }

    @Override
    public int encodedSize(SdkConfigRequest value) {
      // This sum must stay in step with encode, using the same tags and adapters, or the computed
      // size will not match the written bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.language)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.idfa)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.idfv)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.country)
          + Geo.ADAPTER.encodedSizeWithTag(5, value.geo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkConfigRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.language);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.idfa);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.idfv);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.country);
      Geo.ADAPTER.encodeWithTag(writer, 5, value.geo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value taken here is returned to the reader after the loop, so both calls must surround
      // all field reads.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Fields missing from the input keep the builder's string defaults, and geo stays null.
          case 1: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.idfa(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.idfv(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.country(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.geo(Geo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are stored with their encoding, so encode writes them back after the
            // five known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SdkConfigRequest redact(SdkConfigRequest value) {
      Builder builder = value.newBuilder();
      // Only geo is redacted; the four strings pass through unchanged, and the unknown fields are
      // dropped next.
      if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
