/*
 * Converts SdkConfigRequest to and from its tagged wire form. encodedSize and encode cover tags 1
 * to 5 and then the unknown fields. decode fills a fresh SdkConfigRequest$Builder until the reader
 * reports no more tags, and redact rebuilds the message with geo redacted and its unknown fields
 * removed.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import com.sigmob.sdk.base.models.sigdsp.pb.Geo;
import com.sigmob.wire.m;
import com.sigmob.wire.r;
import com.sigmob.wire.v;
import com.sigmob.wire.w;

import java.io.IOException;

final class SdkConfigRequest$ProtoAdapter_SdkConfigRequest extends r<SdkConfigRequest> {
  public SdkConfigRequest$ProtoAdapter_SdkConfigRequest() {
    super(m.LENGTH_DELIMITED, SdkConfigRequest.class);
  }

  @Override
  public int encodedSize(SdkConfigRequest value) {
    // This sum must stay in step with encode, using the same tags and adapters, or the computed
    // size will not match the written bytes.
    return r.STRING.encodedSizeWithTag(1, value.language)
        + r.STRING.encodedSizeWithTag(2, value.idfa)
        + r.STRING.encodedSizeWithTag(3, value.idfv)
        + r.STRING.encodedSizeWithTag(4, value.country)
        + Geo.ADAPTER.encodedSizeWithTag(5, value.geo)
        + value.unknownFields().j();
  }

  @Override
  public void encode(w writer, SdkConfigRequest value) throws IOException {
    r.STRING.encodeWithTag(writer, 1, value.language);
    r.STRING.encodeWithTag(writer, 2, value.idfa);
    r.STRING.encodeWithTag(writer, 3, value.idfv);
    r.STRING.encodeWithTag(writer, 4, value.country);
    Geo.ADAPTER.encodeWithTag(writer, 5, value.geo);
    writer.a(value.unknownFields());
  }

  @Override
  public SdkConfigRequest decode(v reader) throws IOException {
    SdkConfigRequest$Builder builder = new SdkConfigRequest$Builder();
    // The value taken here is returned to the reader after the loop, so both calls must surround
    // all field reads.
    long token = reader.a();
    int tag;
    while ((tag = reader.b()) != -1) {
      switch (tag) {
        // Fields missing from the input keep the builder's string defaults, and geo stays null.
        case 1: builder.language(r.STRING.decode(reader)); break;
        case 2: builder.idfa(r.STRING.decode(reader)); break;
        case 3: builder.idfv(r.STRING.decode(reader)); break;
        case 4: builder.country(r.STRING.decode(reader)); break;
        case 5: builder.geo(Geo.ADAPTER.decode(reader)); break;
        default: {
          m fieldEncoding = reader.c();
          // Unrecognised tags are stored with their encoding, so encode writes them back after the
          // five known fields.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.a().decode(reader));
        }
      }
    }
    reader.a(token);
    return builder.build();
  }

  @Override
  public SdkConfigRequest redact(SdkConfigRequest value) {
    SdkConfigRequest$Builder builder = value.newBuilder();
    // Only geo is redacted; the four strings pass through unchanged, and the unknown fields are
    // dropped next.
    if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
    builder.clearUnknownFields();
    return builder.build();
  }
}
