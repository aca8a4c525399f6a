/*
 * Rewarded video settings in milliseconds: load timeout and how long a loaded ad stays ready.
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

public final class RvConfig extends AndroidMessage<RvConfig, RvConfig.Builder> {
  public static final r<RvConfig> ADAPTER = new ProtoAdapter_RvConfig();

  public static final Parcelable.Creator<RvConfig> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_LOADTIMEOUT = 0;

  public static final Integer DEFAULT_READYDURATION = 0;

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer loadTimeout;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer readyDuration;

  public RvConfig(Integer loadTimeout, Integer readyDuration) {
    this(loadTimeout, readyDuration, g.b);
  }

  public RvConfig(Integer loadTimeout, Integer readyDuration, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.loadTimeout = loadTimeout;
    this.readyDuration = readyDuration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loadTimeout = loadTimeout;
    builder.readyDuration = readyDuration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RvConfig)) return false;
    RvConfig o = (RvConfig) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(loadTimeout, o.loadTimeout)
        && b.a(readyDuration, o.readyDuration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (loadTimeout != null ? loadTimeout.hashCode() : 0);
      result = result * 37 + (readyDuration != null ? readyDuration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (loadTimeout != null) builder.append(", loadTimeout=").append(loadTimeout);
    if (readyDuration != null) builder.append(", readyDuration=").append(readyDuration);
    return builder.replace(0, 2, "RvConfig{").append('}').toString();
  }

  public static final class Builder extends o<RvConfig, Builder> {
    public Integer loadTimeout;

    public Integer readyDuration;

    public Builder() {
      this.loadTimeout = RvConfig.DEFAULT_LOADTIMEOUT;
      this.readyDuration = RvConfig.DEFAULT_READYDURATION;
    }

    public Builder loadTimeout(Integer loadTimeout) {
      this.loadTimeout = loadTimeout;
      return this;
    }

    public Builder readyDuration(Integer readyDuration) {
      this.readyDuration = readyDuration;
      return this;
    }

    @Override
    public RvConfig build() {
      return new RvConfig(loadTimeout, readyDuration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RvConfig extends r<RvConfig> {
    ProtoAdapter_RvConfig() {
      super(m.LENGTH_DELIMITED, RvConfig.class);
    }

    @Override
    public int encodedSize(RvConfig value) {
      return r.UINT32.encodedSizeWithTag(1, value.loadTimeout)
          + r.UINT32.encodedSizeWithTag(2, value.readyDuration)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, RvConfig value) throws IOException {
      r.UINT32.encodeWithTag(writer, 1, value.loadTimeout);
      r.UINT32.encodeWithTag(writer, 2, value.readyDuration);
      writer.a(value.unknownFields());
    }

    @Override
    public RvConfig decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.loadTimeout(r.UINT32.decode(reader)); break;
          case 2: builder.readyDuration(r.UINT32.decode(reader)); break;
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
    public RvConfig redact(RvConfig value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
