/*
 * Converts SdkConfig to and from its tagged wire form. encodedSize and encode walk the six fields
 * in tag order 1 to 6 and then the unknown fields. decode fills a fresh SdkConfig$Builder tag by
 * tag, and redact rebuilds a message with its nested configs redacted and its unknown fields
 * dropped.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.wire.m;
import com.sigmob.wire.r;
import com.sigmob.wire.v;
import com.sigmob.wire.w;

import java.io.IOException;

final class SdkConfig$ProtoAdapter_SdkConfig extends r<SdkConfig> {
  public SdkConfig$ProtoAdapter_SdkConfig() {
    // LENGTH_DELIMITED is the protobuf wire type that embedded messages use when they appear as a
    // field of an enclosing message.
    super(m.LENGTH_DELIMITED, SdkConfig.class);
  }

  @Override
  public int encodedSize(SdkConfig value) {
    // Must list exactly the fields that encode writes, with the same tags and adapters, or the
    // computed size will disagree with the bytes written.
    return CommonEndpointsConfig.ADAPTER.encodedSizeWithTag(1, value.endpoints)
        + r.UINT32.encodedSizeWithTag(2, value.configRefresh)
        + r.UINT32.encodedSizeWithTag(3, value.appOrientation)
        + RvConfig.ADAPTER.encodedSizeWithTag(4, value.rv)
        + SplashConfig.ADAPTER.encodedSizeWithTag(5, value.splash)
        + r.BOOL.encodedSizeWithTag(6, value.disableUpAppInfo)
        + value.unknownFields().j();
  }

  @Override
  public void encode(w writer, SdkConfig value) throws IOException {
    CommonEndpointsConfig.ADAPTER.encodeWithTag(writer, 1, value.endpoints);
    r.UINT32.encodeWithTag(writer, 2, value.configRefresh);
    r.UINT32.encodeWithTag(writer, 3, value.appOrientation);
    RvConfig.ADAPTER.encodeWithTag(writer, 4, value.rv);
    SplashConfig.ADAPTER.encodeWithTag(writer, 5, value.splash);
    r.BOOL.encodeWithTag(writer, 6, value.disableUpAppInfo);
    writer.a(value.unknownFields());
  }

  @Override
  public SdkConfig decode(v reader) throws IOException {
    SdkConfig$Builder builder = new SdkConfig$Builder();
    // The value taken before the loop is handed back to the reader once the tags run out, so the
    // two calls must bracket every field read.
    long token = reader.a();
    int tag;
    while ((tag = reader.b()) != -1) {
      switch (tag) {
        // Because the builder starts from defaults, absent integer and boolean fields decode as 0
        // and false, and absent message fields decode as null.
        case 1: builder.endpoints(CommonEndpointsConfig.ADAPTER.decode(reader)); break;
        case 2: builder.configRefresh(r.UINT32.decode(reader)); break;
        case 3: builder.appOrientation(r.UINT32.decode(reader)); break;
        case 4: builder.rv(RvConfig.ADAPTER.decode(reader)); break;
        case 5: builder.splash(SplashConfig.ADAPTER.decode(reader)); break;
        case 6: builder.disableUpAppInfo(r.BOOL.decode(reader)); break;
        default: {
          m fieldEncoding = reader.c();
          // Tags other than 1 to 6 are kept as unknown fields together with their encoding, so
          // encode writes them back after the known fields.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.a().decode(reader));
        }
      }
    }
    reader.a(token);
    return builder.build();
  }

  @Override
  public SdkConfig redact(SdkConfig value) {
    SdkConfig$Builder builder = value.newBuilder();
    // Only nested messages are redacted; configRefresh, appOrientation and disableUpAppInfo are
    // copied unchanged.
    if (builder.endpoints != null) builder.endpoints = CommonEndpointsConfig.ADAPTER.redact(builder.endpoints);
    if (builder.rv != null) builder.rv = RvConfig.ADAPTER.redact(builder.rv);
    if (builder.splash != null) builder.splash = SplashConfig.ADAPTER.redact(builder.splash);
    builder.clearUnknownFields();
    return builder.build();
  }
}
