/*
 * A version number: major, minor and micro parts plus its text form.
 */
package com.sigmob.sdk.base.models.sigdsp.pb;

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

public final class Version extends AndroidMessage<Version, Version.Builder> {
  public static final r<Version> ADAPTER = new ProtoAdapter_Version();

  public static final Parcelable.Creator<Version> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MAJOR = 0;

  public static final Integer DEFAULT_MINOR = 0;

  public static final Integer DEFAULT_MICRO = 0;

  public static final String DEFAULT_VERSION_STR = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer major;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer minor;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer micro;

  @ac(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_str;

  public Version(Integer major, Integer minor, Integer micro, String version_str) {
    this(major, minor, micro, version_str, g.b);
  }

  public Version(Integer major, Integer minor, Integer micro, String version_str, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.major = major;
    this.minor = minor;
    this.micro = micro;
    this.version_str = version_str;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.major = major;
    builder.minor = minor;
    builder.micro = micro;
    builder.version_str = version_str;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Version)) return false;
    Version o = (Version) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(major, o.major)
        && b.a(minor, o.minor)
        && b.a(micro, o.micro)
        && b.a(version_str, o.version_str);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (major != null ? major.hashCode() : 0);
      result = result * 37 + (minor != null ? minor.hashCode() : 0);
      result = result * 37 + (micro != null ? micro.hashCode() : 0);
      result = result * 37 + (version_str != null ? version_str.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (major != null) builder.append(", major=").append(major);
    if (minor != null) builder.append(", minor=").append(minor);
    if (micro != null) builder.append(", micro=").append(micro);
    if (version_str != null) builder.append(", version_str=").append(version_str);
    return builder.replace(0, 2, "Version{").append('}').toString();
  }

  public static final class Builder extends o<Version, Builder> {
    public Integer major;

    public Integer minor;

    public Integer micro;

    public String version_str;

    public Builder() {
      this.major = Version.DEFAULT_MAJOR;
      this.minor = Version.DEFAULT_MINOR;
      this.micro = Version.DEFAULT_MICRO;
      this.version_str = Version.DEFAULT_VERSION_STR;
    }

    public Builder major(Integer major) {
      this.major = major;
      return this;
    }

    public Builder minor(Integer minor) {
      this.minor = minor;
      return this;
    }

    public Builder micro(Integer micro) {
      this.micro = micro;
      return this;
    }

    public Builder version_str(String version_str) {
      this.version_str = version_str;
      return this;
    }

    @Override
    public Version build() {
      return new Version(major, minor, micro, version_str, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Version extends r<Version> {
    ProtoAdapter_Version() {
      super(m.LENGTH_DELIMITED, Version.class);
    }

    @Override
    public int encodedSize(Version value) {
      return r.UINT32.encodedSizeWithTag(1, value.major)
          + r.UINT32.encodedSizeWithTag(2, value.minor)
          + r.UINT32.encodedSizeWithTag(3, value.micro)
          + r.STRING.encodedSizeWithTag(4, value.version_str)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, Version value) throws IOException {
      r.UINT32.encodeWithTag(writer, 1, value.major);
      r.UINT32.encodeWithTag(writer, 2, value.minor);
      r.UINT32.encodeWithTag(writer, 3, value.micro);
      r.STRING.encodeWithTag(writer, 4, value.version_str);
      writer.a(value.unknownFields());
    }

    @Override
    public Version decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.major(r.UINT32.decode(reader)); break;
          case 2: builder.minor(r.UINT32.decode(reader)); break;
          case 3: builder.micro(r.UINT32.decode(reader)); break;
          case 4: builder.version_str(r.STRING.decode(reader)); break;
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
    public Version redact(Version value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
