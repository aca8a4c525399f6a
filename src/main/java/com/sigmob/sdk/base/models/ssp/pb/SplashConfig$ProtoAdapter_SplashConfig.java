/*
 * Converts SplashConfig to and from its tagged wire form. encodedSize and encode handle tag 1 and
 * then the unknown fields. decode reads tags into a fresh builder until the reader reports none
 * remain, and redact only drops the unknown fields.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.wire.m;
import com.sigmob.wire.r;
import com.sigmob.wire.v;
import com.sigmob.wire.w;

import java.io.IOException;

final class SplashConfig$ProtoAdapter_SplashConfig extends r<SplashConfig> {
  public SplashConfig$ProtoAdapter_SplashConfig() {
    super(m.LENGTH_DELIMITED, SplashConfig.class);
  }

  @Override
  public int encodedSize(SplashConfig value) {
    // Must match what encode writes, tag 1 plus the unknown fields, or the size and the bytes will
    // disagree.
    return r.UINT32.encodedSizeWithTag(1, value.showDuration)
        + value.unknownFields().j();
  }

  @Override
  public void encode(w writer, SplashConfig value) throws IOException {
    r.UINT32.encodeWithTag(writer, 1, value.showDuration);
    writer.a(value.unknownFields());
  }

  @Override
  public SplashConfig decode(v reader) throws IOException {
    SplashConfig$Builder builder = new SplashConfig$Builder();
    // The value taken here goes back to the reader after the loop, so the pair must surround all
    // field reads.
    long token = reader.a();
    int tag;
    while ((tag = reader.b()) != -1) {
      switch (tag) {
        // If tag 1 is absent, showDuration keeps the builder default of 0.
        case 1: builder.showDuration(r.UINT32.decode(reader)); break;
        default: {
          m fieldEncoding = reader.c();
          // Other tags are kept with their encoding and written back by encode after showDuration.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.a().decode(reader));
        }
      }
    }
    reader.a(token);
    return builder.build();
  }

  @Override
  public SplashConfig redact(SplashConfig value) {
    SplashConfig$Builder builder = value.newBuilder();
    // No field here is redacted, so redact differs from the input only by dropping the unknown
    // fields.
    builder.clearUnknownFields();
    return builder.build();
  }
}
