/*
 * A version number: major, minor and micro parts plus its text form.
 */
package com.sigmob.sdk.base.models.sigdsp.pb;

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

/**
 * Carries three unsigned 32-bit numbers and a text string as an immutable protobuf message, built
 * through a Builder and read and written by a nested codec. Decoding starts from a Builder whose
 * four fields hold the DEFAULT_ constants. It overwrites each field whose tag appears and then
 * builds. Any field missing on the wire therefore comes out as its default, never as null.
 * Unrecognised tags travel along as unknown fields through equals, hashCode, encode and
 * newBuilder().
 */
public final class Version extends AndroidMessage<Version, Version.Builder> {
  /**
   * Stateless codec shared by all Version messages; CREATOR and all binary reads and writes use
   * it.
   */
  public static final ProtoAdapter<Version> ADAPTER = new ProtoAdapter_Version();

  /**
   * Placed after ADAPTER on purpose: static initialisation runs top to bottom, and newCreator
   * needs ADAPTER already set.
   */
  public static final Parcelable.Creator<Version> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The three numeric defaults are used only by Builder; constructing a Version directly skips
   * them, so its fields may be null.
   */
  public static final Integer DEFAULT_MAJOR = 0;

  public static final Integer DEFAULT_MINOR = 0;

  public static final Integer DEFAULT_MICRO = 0;

  public static final String DEFAULT_VERSION_STR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer major;

  /**
   * As with major, the uint32 wire value is held in a signed Integer, so a value above 2147483647
   * shows up as a negative number.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer minor;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer micro;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_str;

  public Version(Integer major, Integer minor, Integer micro, String version_str) {
    this(major, minor, micro, version_str, ByteString.EMPTY);
  }

  public Version(Integer major, Integer minor, Integer micro, String version_str, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.major = major;
    this.minor = minor;
    this.micro = micro;
    // No defaults are applied here; null arguments stay null, and hashCode, equals and toString
    // each handle that.
    this.version_str = version_str;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.major = major;
    builder.minor = minor;
    builder.micro = micro;
    builder.version_str = version_str;
    // Unknown fields are copied too, so rebuilding from newBuilder() keeps them unless
    // clearUnknownFields is called.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Version)) return false;
    Version o = (Version) other;
    // Unknown fields must match as well as the four known ones for two versions to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(major, o.major)
        && Internal.equals(minor, o.minor)
        && Internal.equals(micro, o.micro)
        && Internal.equals(version_str, o.version_str);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache field, where 0 means not computed yet. With major 1, minor 2 and
    // micro 3 the running value is ((u*37+1)*37+2)*37+3, then times 37 plus the string's hash,
    // where u is the unknown-field hash. A null field adds 0 at its step.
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
    // Each non-null field adds ", name=value", and replace turns the first ", " into "Version{".
    // Major 1 and minor 2 alone give Version{major=1, minor=2}. If every field is null, the
    // clamped replace on an empty builder gives Version{}.
    return builder.replace(0, 2, "Version{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Version, Builder> {
    public Integer major;

    public Integer minor;

    public Integer micro;

    public String version_str;

    /**
     * Every field starts at its DEFAULT_ constant, so a Builder built untouched yields zeros and
     * DEFAULT_VERSION_STR rather than nulls.
     */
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

    /**
     * Setters assign as given, so passing null here replaces the default with null.
     */
    public Builder version_str(String version_str) {
      this.version_str = version_str;
      return this;
    }

    @Override
    public Version build() {
      return new Version(major, minor, micro, version_str, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Version extends ProtoAdapter<Version> {
    ProtoAdapter_Version() {
      super(FieldEncoding.LENGTH_DELIMITED, Version.class);
    }

    @Override
    public int encodedSize(Version value) {
      // Must equal the byte count encode produces, in the same field order, since it becomes the
      // length prefix when a Version is nested in another message.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.major)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.minor)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.micro)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.version_str)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Version value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.major);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.minor);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.micro);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.version_str);
      // Raw unknown bytes go last so data from unrecognised tags survives a read-write round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Version decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag yields -1 once the region opened by beginMessage is used up.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // For a duplicated scalar tag each later value overwrites the earlier, so the last one
          // read wins.
          case 1: builder.major(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.minor(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.micro(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.version_str(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type tells the raw adapter how much to consume; the bytes are stored
            // so encode can emit them again.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Pairs with beginMessage through the token so the reader leaves exactly this message's
      // bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Version redact(Version value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; all four version fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
