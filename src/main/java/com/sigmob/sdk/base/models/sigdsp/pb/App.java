/*
 * The host app of a bid request: its id, version, package name and orientation.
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
 * Immutable protobuf message for the app block of a request. Instances come from the Builder, from
 * the constructors or from ADAPTER.decode. Any field may be null when a constructor is called
 * directly.
 */
public final class App extends AndroidMessage<App, App.Builder> {
  /**
   * A single adapter is shared by all App values. The tags used by ProtoAdapter_App for size,
   * encode and decode must match the WireField annotations below.
   */
  public static final ProtoAdapter<App> ADAPTER = new ProtoAdapter_App();

  /**
   * Parcelable creator built on ADAPTER, so an App crosses a Parcel in its protobuf encoding.
   */
  public static final Parcelable.Creator<App> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The Builder starts the string and integer fields at these defaults. app_version has no default
   * and starts null.
   */
  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_APP_PACKAGE = "";

  public static final Integer DEFAULT_ORIENTATION = 0;

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 2,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Version#ADAPTER"
  )
  public final Version app_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_package;

  /**
   * A protobuf uint32 is held in a signed Integer, so a wire value above Integer.MAX_VALUE reads
   * back negative. For example, 4294967295 arrives as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer orientation;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public App(String app_id, Version app_version, String app_package, Integer orientation, String name) {
    // Same as the full constructor with no unknown fields.
    this(app_id, app_version, app_package, orientation, name, ByteString.EMPTY);
  }

  public App(String app_id, Version app_version, String app_package, Integer orientation, String name, ByteString unknownFields) {
    // unknownFields keeps tags this class does not know, so that encode can write them back
    // unchanged.
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.app_version = app_version;
    this.app_package = app_package;
    this.orientation = orientation;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh builder. app_version is passed on by
    // reference.
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.app_version = app_version;
    builder.app_package = app_package;
    builder.orientation = orientation;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof App)) return false;
    App o = (App) other;
    // Unknown fields take part in equality, so two Apps with the same known fields but different
    // extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(app_package, o.app_package)
        && Internal.equals(orientation, o.orientation)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning "not computed yet". A hash whose
    // true value is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in declaration order: each step multiplies by 37 and adds the next
      // field's hash, with null counting as 0.
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (app_package != null ? app_package.hashCode() : 0);
      result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", ". For example, app_id "a" and orientation 1 give ",
    // app_id=a, orientation=1".
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (app_package != null) builder.append(", app_package=").append(app_package);
    if (orientation != null) builder.append(", orientation=").append(orientation);
    if (name != null) builder.append(", name=").append(name);
    // replace swaps the first ", " for "App{", giving "App{app_id=a, orientation=1}". With no
    // field set the buffer is empty, replace clamps its end to the length, and the result is
    // "App{}".
    return builder.replace(0, 2, "App{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields may also be assigned directly. build copies them into a
   * new App, so one builder can produce several messages.
   */
  public static final class Builder extends Message.Builder<App, Builder> {
    public String app_id;

    public Version app_version;

    public String app_package;

    public Integer orientation;

    public String name;

    /**
     * decode starts from these defaults. A message missing tag 1, 3, 4 or 5 still gets "" or 0
     * there rather than null, while a missing tag 2 leaves app_version null.
     */
    public Builder() {
      this.app_id = App.DEFAULT_APP_ID;
      this.app_package = App.DEFAULT_APP_PACKAGE;
      this.orientation = App.DEFAULT_ORIENTATION;
      this.name = App.DEFAULT_NAME;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder app_version(Version app_version) {
      this.app_version = app_version;
      return this;
    }

    public Builder app_package(String app_package) {
      this.app_package = app_package;
      return this;
    }

    public Builder orientation(Integer orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public App build() {
      // buildUnknownFields gathers what addUnknownField and addUnknownFields collected, so the
      // built App carries those tags.
      return new App(app_id, app_version, app_package, orientation, name, super.buildUnknownFields());
    }
  }

  /**
   * Converts App to and from the protobuf wire format. encodedSize, encode and decode must list
   * the same fields under the same tags, or sizes and round trips break.
   */
  private static final class ProtoAdapter_App extends ProtoAdapter<App> {
    ProtoAdapter_App() {
      // LENGTH_DELIMITED because an App nested in a parent message is written as a length-prefixed
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, App.class);
    }

    @Override
    public int encodedSize(App value) {
      // Sums each field's tagged size plus the raw size of the kept unknown fields.
      // encodedSizeWithTag gives 0 for a null field, just as encode writes nothing for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id)
          + Version.ADAPTER.encodedSizeWithTag(2, value.app_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_package)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.orientation)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, App value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      Version.ADAPTER.encodeWithTag(writer, 2, value.app_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_package);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.orientation);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name);
      // Unknown fields go last, as raw bytes already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public App decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop. This bounds
      // reading to this message's own bytes.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of the message. A repeated tag overwrites the earlier value,
      // so the last one wins; app_version is replaced, not merged.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.app_version(Version.ADAPTER.decode(reader)); break;
          case 3: builder.app_package(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.orientation(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw by their wire encoding and kept on the builder, so
            // decoding and re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public App redact(App value) {
      // Copies the value, runs the nested Version through its own redact, and drops unknown
      // fields. The string and integer fields are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.app_version != null) builder.app_version = Version.ADAPTER.redact(builder.app_version);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
