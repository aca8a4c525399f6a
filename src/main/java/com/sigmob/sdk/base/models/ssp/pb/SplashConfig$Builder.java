/*
 * Mutable builder for SplashConfig whose showDuration starts at the default 0. The setter returns
 * this for chaining, and build wraps the value and the collected unknown fields in a new
 * SplashConfig.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.wire.o;

public final class SplashConfig$Builder extends o<SplashConfig, SplashConfig$Builder> {
  public Integer showDuration;

  public SplashConfig$Builder() {
    this.showDuration = SplashConfig.DEFAULT_SHOWDURATION;
  }

  public SplashConfig$Builder showDuration(Integer showDuration) {
    this.showDuration = showDuration;
    return this;
  }

  @Override
  public SplashConfig build() {
    return new SplashConfig(showDuration, super.buildUnknownFields());
  }
}
