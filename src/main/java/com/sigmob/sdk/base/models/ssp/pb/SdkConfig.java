/*
 * Holds an SDK configuration message with six final fields under tags 1 to 6: an endpoints block,
 * two unsigned integer settings, nested rv and splash sub-configs, and a boolean flag. Instances
 * come from SdkConfig$Builder, or from ADAPTER when decoding. newBuilder copies every field and
 * the unknown fields back into a builder for edits. Equality and the cached hash both include the
 * unknown fields alongside the six declared fields.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import android.os.Parcelable;

import com.sigmob.wire.AndroidMessage;
import com.sigmob.wire.a.b;
import com.sigmob.wire.ac;
import com.sigmob.wire.b.g;
import com.sigmob.wire.r;

public final class SdkConfig extends AndroidMessage<SdkConfig, SdkConfig$Builder> {
  /**
   * ADAPTER must stay declared above CREATOR. Static fields initialise in textual order and
   * CREATOR reads ADAPTER while it is built, so moving ADAPTER lower would pass null to
   * AndroidMessage.a.
   */
  public static final r<SdkConfig> ADAPTER = new SdkConfig$ProtoAdapter_SdkConfig();

  /**
   * Android uses this Parcelable.Creator to rebuild instances from a Parcel, and it is tied to
   * ADAPTER.
   */
  public static final Parcelable.Creator<SdkConfig> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by SdkConfig$Builder's constructor; calling the constructors
   * below directly with null leaves the field null.
   */
  public static final Integer DEFAULT_CONFIGREFRESH = 0;

  public static final Integer DEFAULT_APPORIENTATION = 0;

  public static final Boolean DEFAULT_DISABLEUPAPPINFO = false;

  @ac(
      a = 1,
      c = "com.sigmob.sdk.base.models.ssp.pb.CommonEndpointsConfig#ADAPTER"
  )
  public final CommonEndpointsConfig endpoints;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer configRefresh;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer appOrientation;

  @ac(
      a = 4,
      c = "com.sigmob.sdk.base.models.ssp.pb.RvConfig#ADAPTER"
  )
  public final RvConfig rv;

  @ac(
      a = 5,
      c = "com.sigmob.sdk.base.models.ssp.pb.SplashConfig#ADAPTER"
  )
  public final SplashConfig splash;

  @ac(
      a = 6,
      c = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disableUpAppInfo;

  public SdkConfig(CommonEndpointsConfig endpoints, Integer configRefresh, Integer appOrientation, RvConfig rv, SplashConfig splash, Boolean disableUpAppInfo) {
    // Delegates to the full constructor with g.b as the unknown fields.
    this(endpoints, configRefresh, appOrientation, rv, splash, disableUpAppInfo, g.b);
  }

  public SdkConfig(CommonEndpointsConfig endpoints, Integer configRefresh, Integer appOrientation, RvConfig rv, SplashConfig splash, Boolean disableUpAppInfo, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.endpoints = endpoints;
    this.configRefresh = configRefresh;
    this.appOrientation = appOrientation;
    this.rv = rv;
    this.splash = splash;
    this.disableUpAppInfo = disableUpAppInfo;
  }

  @Override
  public SdkConfig$Builder newBuilder() {
    SdkConfig$Builder builder = new SdkConfig$Builder();
    builder.endpoints = endpoints;
    builder.configRefresh = configRefresh;
    builder.appOrientation = appOrientation;
    builder.rv = rv;
    builder.splash = splash;
    builder.disableUpAppInfo = disableUpAppInfo;
    // Carrying the unknown fields over lets a message decoded with tags outside 1 to 6 be edited
    // and re-encoded without losing those tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkConfig)) return false;
    SdkConfig o = (SdkConfig) other;
    // Unknown fields are compared first, so two messages with identical declared fields still
    // differ if they were decoded with different extra tags.
    return unknownFields().equals(o.unknownFields())
        && b.a(endpoints, o.endpoints)
        && b.a(configRefresh, o.configRefresh)
        && b.a(appOrientation, o.appOrientation)
        && b.a(rv, o.rv)
        && b.a(splash, o.splash)
        && b.a(disableUpAppInfo, o.disableUpAppInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each field folds in as result*37
    // plus its hash, or plus 0 when null; for example, disableUpAppInfo = false adds Boolean's
    // 1237 in the last step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (endpoints != null ? endpoints.hashCode() : 0);
      result = result * 37 + (configRefresh != null ? configRefresh.hashCode() : 0);
      result = result * 37 + (appOrientation != null ? appOrientation.hashCode() : 0);
      result = result * 37 + (rv != null ? rv.hashCode() : 0);
      result = result * 37 + (splash != null ? splash.hashCode() : 0);
      result = result * 37 + (disableUpAppInfo != null ? disableUpAppInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (endpoints != null) builder.append(", endpoints=").append(endpoints);
    if (configRefresh != null) builder.append(", configRefresh=").append(configRefresh);
    if (appOrientation != null) builder.append(", appOrientation=").append(appOrientation);
    if (rv != null) builder.append(", rv=").append(rv);
    if (splash != null) builder.append(", splash=").append(splash);
    if (disableUpAppInfo != null) builder.append(", disableUpAppInfo=").append(disableUpAppInfo);
    // Every part starts with ", ", so replace(0, 2, ...) swaps the first separator for the class
    // prefix; with only configRefresh = 30 set the text is SdkConfig{configRefresh=30}, and with
    // all fields null it is SdkConfig{}.
    return builder.replace(0, 2, "SdkConfig{").append('}').toString();
  }
}
