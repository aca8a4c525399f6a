/*
 * Mutable builder for SdkConfigRequest. The constructor seeds the four string fields from
 * SdkConfigRequest's defaults, and geo starts null. Each setter overwrites one field and returns
 * this, and build wraps the current values and collected unknown fields in a new SdkConfigRequest.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.sdk.base.models.sigdsp.pb.Geo;
import com.sigmob.wire.o;

public final class SdkConfigRequest$Builder extends o<SdkConfigRequest, SdkConfigRequest$Builder> {
  public String language;

  public String idfa;

  public String idfv;

  public String country;

  public Geo geo;

  /**
   * Setting a field to null later replaces its default, and build passes that null through
   * unchanged.
   */
  public SdkConfigRequest$Builder() {
    this.language = SdkConfigRequest.DEFAULT_LANGUAGE;
    this.idfa = SdkConfigRequest.DEFAULT_IDFA;
    this.idfv = SdkConfigRequest.DEFAULT_IDFV;
    this.country = SdkConfigRequest.DEFAULT_COUNTRY;
  }

  public SdkConfigRequest$Builder language(String language) {
    this.language = language;
    return this;
  }

  public SdkConfigRequest$Builder idfa(String idfa) {
    this.idfa = idfa;
    return this;
  }

  public SdkConfigRequest$Builder idfv(String idfv) {
    this.idfv = idfv;
    return this;
  }

  public SdkConfigRequest$Builder country(String country) {
    this.country = country;
    return this;
  }

  public SdkConfigRequest$Builder geo(Geo geo) {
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
