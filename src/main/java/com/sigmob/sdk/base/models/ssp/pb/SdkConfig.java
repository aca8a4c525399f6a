/*
 * Holds an SDK configuration message with six final fields under tags 1 to 6: an endpoints block,
 * two unsigned integer settings, nested rv and splash sub-configs, and a boolean flag. Instances
 * come from Builder, or from ADAPTER when decoding. newBuilder copies every field and
 * the unknown fields back into a builder for edits. Equality and the cached hash both include the
 * unknown fields alongside the six declared fields.
 */
package com.sigmob.sdk.base.models.ssp.pb;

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

public final class SdkConfig extends AndroidMessage<SdkConfig, SdkConfig.Builder> {
  /**
   * ADAPTER must stay declared above CREATOR. Static fields initialise in textual order and
   * CREATOR reads ADAPTER while it is built, so moving ADAPTER lower would pass null to
   * AndroidMessage.a.
   */
  public static final ProtoAdapter<SdkConfig> ADAPTER = new ProtoAdapter_SdkConfig();

  /**
   * Android uses this Parcelable.Creator to rebuild instances from a Parcel, and it is tied to
   * ADAPTER.
   */
  public static final Parcelable.Creator<SdkConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by Builder's constructor; calling the constructors
   * below directly with null leaves the field null.
   */
  public static final Integer DEFAULT_CONFIGREFRESH = 0;

  public static final Integer DEFAULT_APPORIENTATION = 0;

  public static final Boolean DEFAULT_DISABLEUPAPPINFO = false;

  @WireField(
      tag = 1,
      adapter = "com.sigmob.sdk.base.models.ssp.pb.CommonEndpointsConfig#ADAPTER"
  )
  public final CommonEndpointsConfig endpoints;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer configRefresh;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer appOrientation;

  @WireField(
      tag = 4,
      adapter = "com.sigmob.sdk.base.models.ssp.pb.RvConfig#ADAPTER"
  )
  public final RvConfig rv;

  @WireField(
      tag = 5,
      adapter = "com.sigmob.sdk.base.models.ssp.pb.SplashConfig#ADAPTER"
  )
  public final SplashConfig splash;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disableUpAppInfo;

  public SdkConfig(CommonEndpointsConfig endpoints, Integer configRefresh, Integer appOrientation, RvConfig rv, SplashConfig splash, Boolean disableUpAppInfo) {
    // Delegates to the full constructor with ByteString.EMPTY as the unknown fields.
    this(endpoints, configRefresh, appOrientation, rv, splash, disableUpAppInfo, ByteString.EMPTY);
  }

  public SdkConfig(CommonEndpointsConfig endpoints, Integer configRefresh, Integer appOrientation, RvConfig rv, SplashConfig splash, Boolean disableUpAppInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.endpoints = endpoints;
    this.configRefresh = configRefresh;
    this.appOrientation = appOrientation;
    this.rv = rv;
    this.splash = splash;
    this.disableUpAppInfo = disableUpAppInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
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
        && Internal.equals(endpoints, o.endpoints)
        && Internal.equals(configRefresh, o.configRefresh)
        && Internal.equals(appOrientation, o.appOrientation)
        && Internal.equals(rv, o.rv)
        && Internal.equals(splash, o.splash)
        && Internal.equals(disableUpAppInfo, o.disableUpAppInfo);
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

  /*
   * Mutable builder for SdkConfig. Its constructor seeds configRefresh, appOrientation and
   * disableUpAppInfo from SdkConfig's defaults while the three message fields start null. Each
   * setter overwrites one public field and returns this for chaining, and build copies the current
   * values plus any collected unknown fields into a new SdkConfig.
   */
  public static final class Builder extends Message.Builder<SdkConfig, Builder> {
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
    public Builder() {
      this.configRefresh = SdkConfig.DEFAULT_CONFIGREFRESH;
      this.appOrientation = SdkConfig.DEFAULT_APPORIENTATION;
      this.disableUpAppInfo = SdkConfig.DEFAULT_DISABLEUPAPPINFO;
    }

    public Builder endpoints(CommonEndpointsConfig endpoints) {
      this.endpoints = endpoints;
      return this;
    }

    public Builder configRefresh(Integer configRefresh) {
      this.configRefresh = configRefresh;
      return this;
    }

    public Builder appOrientation(Integer appOrientation) {
      this.appOrientation = appOrientation;
      return this;
    }

    public Builder rv(RvConfig rv) {
      this.rv = rv;
      return this;
    }

    public Builder splash(SplashConfig splash) {
      this.splash = splash;
      return this;
    }

    public Builder disableUpAppInfo(Boolean disableUpAppInfo) {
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

  /*
   * Converts SdkConfig to and from its tagged wire form. encodedSize and encode walk the six fields
   * in tag order 1 to 6 and then the unknown fields. decode fills a fresh Builder tag by
   * tag, and redact rebuilds a message with its nested configs redacted and its unknown fields
   * dropped.
   */
  private static final class ProtoAdapter_SdkConfig extends ProtoAdapter<SdkConfig> {
    public ProtoAdapter_SdkConfig() {
      // LENGTH_DELIMITED is the protobuf wire type that embedded messages use when they appear as a
      // field of an enclosing message.
      super(FieldEncoding.LENGTH_DELIMITED, SdkConfig.class);
    }

    @Override
    public int encodedSize(SdkConfig value) {
      // Must list exactly the fields that encode writes, with the same tags and adapters, or the
      // computed size will disagree with the bytes written.
      return CommonEndpointsConfig.ADAPTER.encodedSizeWithTag(1, value.endpoints)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.configRefresh)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.appOrientation)
          + RvConfig.ADAPTER.encodedSizeWithTag(4, value.rv)
          + SplashConfig.ADAPTER.encodedSizeWithTag(5, value.splash)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.disableUpAppInfo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkConfig value) throws IOException {
      CommonEndpointsConfig.ADAPTER.encodeWithTag(writer, 1, value.endpoints);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.configRefresh);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.appOrientation);
      RvConfig.ADAPTER.encodeWithTag(writer, 4, value.rv);
      SplashConfig.ADAPTER.encodeWithTag(writer, 5, value.splash);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.disableUpAppInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value taken before the loop is handed back to the reader once the tags run out, so the
      // two calls must bracket every field read.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Because the builder starts from defaults, absent integer and boolean fields decode as 0
          // and false, and absent message fields decode as null.
          case 1: builder.endpoints(CommonEndpointsConfig.ADAPTER.decode(reader)); break;
          case 2: builder.configRefresh(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.appOrientation(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.rv(RvConfig.ADAPTER.decode(reader)); break;
          case 5: builder.splash(SplashConfig.ADAPTER.decode(reader)); break;
          case 6: builder.disableUpAppInfo(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 to 6 are kept as unknown fields together with their encoding, so
            // encode writes them back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SdkConfig redact(SdkConfig value) {
      Builder builder = value.newBuilder();
      // Only nested messages are redacted; configRefresh, appOrientation and disableUpAppInfo are
      // copied unchanged.
      if (builder.endpoints != null) builder.endpoints = CommonEndpointsConfig.ADAPTER.redact(builder.endpoints);
      if (builder.rv != null) builder.rv = RvConfig.ADAPTER.redact(builder.rv);
      if (builder.splash != null) builder.splash = SplashConfig.ADAPTER.redact(builder.splash);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
