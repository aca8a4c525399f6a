/*
 * Mutable builder for SdkConfig. Its constructor seeds configRefresh, appOrientation and
 * disableUpAppInfo from SdkConfig's defaults while the three message fields start null. Each
 * setter overwrites one public field and returns this for chaining, and build copies the current
 * values plus any collected unknown fields into a new SdkConfig.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.wire.o;

public final class SdkConfig$Builder extends o<SdkConfig, SdkConfig$Builder> {
  public CommonEndpointsConfig endpoints;

  public Integer configRefresh;

  public Integer appOrientation;

  public RvConfig rv;

  public SplashConfig splash;

  public Boolean disableUpAppInfo;

  /**
   * Passing null to a setter afterwards replaces these defaults with null; build does not restore
   * them.
   */
  public SdkConfig$Builder() {
    this.configRefresh = SdkConfig.DEFAULT_CONFIGREFRESH;
    this.appOrientation = SdkConfig.DEFAULT_APPORIENTATION;
    this.disableUpAppInfo = SdkConfig.DEFAULT_DISABLEUPAPPINFO;
  }

  public SdkConfig$Builder endpoints(CommonEndpointsConfig endpoints) {
    this.endpoints = endpoints;
    return this;
  }

  public SdkConfig$Builder configRefresh(Integer configRefresh) {
    this.configRefresh = configRefresh;
    return this;
  }

  public SdkConfig$Builder appOrientation(Integer appOrientation) {
    this.appOrientation = appOrientation;
    return this;
  }

  public SdkConfig$Builder rv(RvConfig rv) {
    this.rv = rv;
    return this;
  }

  public SdkConfig$Builder splash(SplashConfig splash) {
    this.splash = splash;
    return this;
  }

  public SdkConfig$Builder disableUpAppInfo(Boolean disableUpAppInfo) {
    this.disableUpAppInfo = disableUpAppInfo;
    return this;
  }

  @Override
  public SdkConfig build() {
    // Creates a new instance on each call, so the builder can be reused; nested messages are
    // handed over by reference.
    return new SdkConfig(endpoints, configRefresh, appOrientation, rv, splash, disableUpAppInfo, super.buildUnknownFields());
  }
}
