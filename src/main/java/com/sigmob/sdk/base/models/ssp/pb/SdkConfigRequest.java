/*
 * Holds a request message with five tagged fields: four strings (language, idfa, idfv, country)
 * and a nested Geo. It follows the same pattern as SdkConfig. Instances come from
 * SdkConfigRequest$Builder or from decoding through ADAPTER, and newBuilder copies the fields and
 * unknown fields back for edits. equals, hashCode and toString cover the unknown fields plus every
 * declared field.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import android.os.Parcelable;

import com.sigmob.sdk.base.models.sigdsp.pb.Geo;
import com.sigmob.wire.AndroidMessage;
import com.sigmob.wire.a.b;
import com.sigmob.wire.ac;
import com.sigmob.wire.b.g;
import com.sigmob.wire.r;

public final class SdkConfigRequest extends AndroidMessage<SdkConfigRequest, SdkConfigRequest$Builder> {
  /**
   * ADAPTER must precede CREATOR, because static initialisation runs in textual order and CREATOR
   * is built from ADAPTER.
   */
  public static final r<SdkConfigRequest> ADAPTER = new SdkConfigRequest$ProtoAdapter_SdkConfigRequest();

  public static final Parcelable.Creator<SdkConfigRequest> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults apply only through SdkConfigRequest$Builder; the constructors keep whatever is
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
  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idfa;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idfv;

  @ac(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  @ac(
      a = 5,
      c = "com.sigmob.sdk.base.models.sigdsp.pb.Geo#ADAPTER"
  )
  public final Geo geo;

  public SdkConfigRequest(String language, String idfa, String idfv, String country, Geo geo) {
    // Delegates to the full constructor with g.b as the unknown fields.
    this(language, idfa, idfv, country, geo, g.b);
  }

  public SdkConfigRequest(String language, String idfa, String idfv, String country, Geo geo, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.language = language;
    this.idfa = idfa;
    this.idfv = idfv;
    this.country = country;
    this.geo = geo;
  }

  @Override
  public SdkConfigRequest$Builder newBuilder() {
    SdkConfigRequest$Builder builder = new SdkConfigRequest$Builder();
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
        && b.a(language, o.language)
        && b.a(idfa, o.idfa)
        && b.a(idfv, o.idfv)
        && b.a(country, o.country)
        && b.a(geo, o.geo);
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
}
