/*
 * Server endpoints from the configuration: config, ads (bids) and log URLs.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import android.os.Parcelable;
import com.sigmob.wire.AndroidMessage;
import com.sigmob.wire.a.b;
import com.sigmob.wire.ac;
import com.sigmob.wire.b.g;
import com.sigmob.wire.m;
import com.sigmob.wire.o;
import com.sigmob.wire.r;
import com.sigmob.wire.v;
import com.sigmob.wire.w;

import java.io.IOException;

public final class CommonEndpointsConfig extends AndroidMessage<CommonEndpointsConfig, CommonEndpointsConfig.Builder> {
  public static final r<CommonEndpointsConfig> ADAPTER = new ProtoAdapter_CommonEndpointsConfig();

  public static final Parcelable.Creator<CommonEndpointsConfig> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONFIG = "";

  public static final String DEFAULT_ADS = "";

  public static final String DEFAULT_LOG = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String config;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ads;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String log;

  public CommonEndpointsConfig(String config, String ads, String log) {
    this(config, ads, log, g.b);
  }

  public CommonEndpointsConfig(String config, String ads, String log, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.config = config;
    this.ads = ads;
    this.log = log;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.config = config;
    builder.ads = ads;
    builder.log = log;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonEndpointsConfig)) return false;
    CommonEndpointsConfig o = (CommonEndpointsConfig) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(config, o.config)
        && b.a(ads, o.ads)
        && b.a(log, o.log);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (config != null ? config.hashCode() : 0);
      result = result * 37 + (ads != null ? ads.hashCode() : 0);
      result = result * 37 + (log != null ? log.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (config != null) builder.append(", config=").append(config);
    if (ads != null) builder.append(", ads=").append(ads);
    if (log != null) builder.append(", log=").append(log);
    return builder.replace(0, 2, "CommonEndpointsConfig{").append('}').toString();
  }

  public static final class Builder extends o<CommonEndpointsConfig, Builder> {
    public String config;

    public String ads;

    public String log;

    public Builder() {
      this.config = CommonEndpointsConfig.DEFAULT_CONFIG;
      this.ads = CommonEndpointsConfig.DEFAULT_ADS;
      this.log = CommonEndpointsConfig.DEFAULT_LOG;
    }

    public Builder config(String config) {
      this.config = config;
      return this;
    }

    public Builder ads(String ads) {
      this.ads = ads;
      return this;
    }

    public Builder log(String log) {
      this.log = log;
      return this;
    }

    @Override
    public CommonEndpointsConfig build() {
      return new CommonEndpointsConfig(config, ads, log, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonEndpointsConfig extends r<CommonEndpointsConfig> {
    ProtoAdapter_CommonEndpointsConfig() {
      super(m.LENGTH_DELIMITED, CommonEndpointsConfig.class);
    }

    @Override
    public int encodedSize(CommonEndpointsConfig value) {
      return r.STRING.encodedSizeWithTag(1, value.config)
          + r.STRING.encodedSizeWithTag(2, value.ads)
          + r.STRING.encodedSizeWithTag(3, value.log)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, CommonEndpointsConfig value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.config);
      r.STRING.encodeWithTag(writer, 2, value.ads);
      r.STRING.encodeWithTag(writer, 3, value.log);
      writer.a(value.unknownFields());
    }

    @Override
    public CommonEndpointsConfig decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.config(r.STRING.decode(reader)); break;
          case 2: builder.ads(r.STRING.decode(reader)); break;
          case 3: builder.log(r.STRING.decode(reader)); break;
          default: {
            m fieldEncoding = reader.c();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.a().decode(reader));
          }
        }
      }
      reader.a(token);
      return builder.build();
    }

    @Override
    public CommonEndpointsConfig redact(CommonEndpointsConfig value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
