/*
 * The host app of a bid request: its id, version, package name and orientation.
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

public final class App extends AndroidMessage<App, App.Builder> {
  public static final r<App> ADAPTER = new ProtoAdapter_App();

  public static final Parcelable.Creator<App> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_APP_PACKAGE = "";

  public static final Integer DEFAULT_ORIENTATION = 0;

  public static final String DEFAULT_NAME = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @ac(
      a = 2,
      c = "com.sigmob.sdk.base.models.sigdsp.pb.Version#ADAPTER"
  )
  public final Version app_version;

  @ac(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_package;

  @ac(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer orientation;

  @ac(
      a = 5,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public App(String app_id, Version app_version, String app_package, Integer orientation, String name) {
    this(app_id, app_version, app_package, orientation, name, g.b);
  }

  public App(String app_id, Version app_version, String app_package, Integer orientation, String name, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.app_version = app_version;
    this.app_package = app_package;
    this.orientation = orientation;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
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
    return unknownFields().equals(o.unknownFields())
        && b.a(app_id, o.app_id)
        && b.a(app_version, o.app_version)
        && b.a(app_package, o.app_package)
        && b.a(orientation, o.orientation)
        && b.a(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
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
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (app_package != null) builder.append(", app_package=").append(app_package);
    if (orientation != null) builder.append(", orientation=").append(orientation);
    if (name != null) builder.append(", name=").append(name);
    return builder.replace(0, 2, "App{").append('}').toString();
  }

  public static final class Builder extends o<App, Builder> {
    public String app_id;

    public Version app_version;

    public String app_package;

    public Integer orientation;

    public String name;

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
      return new App(app_id, app_version, app_package, orientation, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_App extends r<App> {
    ProtoAdapter_App() {
      super(m.LENGTH_DELIMITED, App.class);
    }

    @Override
    public int encodedSize(App value) {
      return r.STRING.encodedSizeWithTag(1, value.app_id)
          + Version.ADAPTER.encodedSizeWithTag(2, value.app_version)
          + r.STRING.encodedSizeWithTag(3, value.app_package)
          + r.UINT32.encodedSizeWithTag(4, value.orientation)
          + r.STRING.encodedSizeWithTag(5, value.name)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, App value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.app_id);
      Version.ADAPTER.encodeWithTag(writer, 2, value.app_version);
      r.STRING.encodeWithTag(writer, 3, value.app_package);
      r.UINT32.encodeWithTag(writer, 4, value.orientation);
      r.STRING.encodeWithTag(writer, 5, value.name);
      writer.a(value.unknownFields());
    }

    @Override
    public App decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.app_id(r.STRING.decode(reader)); break;
          case 2: builder.app_version(Version.ADAPTER.decode(reader)); break;
          case 3: builder.app_package(r.STRING.decode(reader)); break;
          case 4: builder.orientation(r.UINT32.decode(reader)); break;
          case 5: builder.name(r.STRING.decode(reader)); break;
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
    public App redact(App value) {
      Builder builder = value.newBuilder();
      if (builder.app_version != null) builder.app_version = Version.ADAPTER.redact(builder.app_version);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
