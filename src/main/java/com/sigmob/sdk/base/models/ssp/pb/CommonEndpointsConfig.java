/*
 * Server endpoints from the configuration: config, ads (bids) and log URLs.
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

/**
 * Holds three optional strings, tagged 1 to 3, as an immutable protobuf message with a Builder and
 * a nested codec. A decode begins with a Builder preset to the three DEFAULT_ constants, replaces
 * each field whose tag it meets, and builds. An absent field therefore keeps its default instead
 * of becoming null. Bytes from unrecognised tags ride along as unknown fields. They affect
 * equality and hashing, and encode writes them after the three strings.
 */
public final class CommonEndpointsConfig extends AndroidMessage<CommonEndpointsConfig, CommonEndpointsConfig.Builder> {
  /**
   * The single codec for this type; CREATOR and all binary reading and writing go through it.
   */
  public static final ProtoAdapter<CommonEndpointsConfig> ADAPTER = new ProtoAdapter_CommonEndpointsConfig();

  /**
   * Kept below ADAPTER because static fields initialise in order, and newCreator needs a non-null
   * adapter when it runs.
   */
  public static final Parcelable.Creator<CommonEndpointsConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The three defaults are applied only by the no-argument Builder constructor, not by the public
   * constructors.
   */
  public static final String DEFAULT_CONFIG = "";

  public static final String DEFAULT_ADS = "";

  public static final String DEFAULT_LOG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String config;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ads;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String log;

  public CommonEndpointsConfig(String config, String ads, String log) {
    this(config, ads, log, ByteString.EMPTY);
  }

  public CommonEndpointsConfig(String config, String ads, String log, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.config = config;
    this.ads = ads;
    // The strings are stored exactly as passed, null included, with no defaults applied.
    this.log = log;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.config = config;
    builder.ads = ads;
    builder.log = log;
    // Unknown fields are copied over, so a builder from newBuilder() reproduces the message
    // exactly until a field is set.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonEndpointsConfig)) return false;
    CommonEndpointsConfig o = (CommonEndpointsConfig) other;
    // All three strings and the unknown fields must match; a message with an extra unrecognised
    // tag does not equal one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(config, o.config)
        && Internal.equals(ads, o.ads)
        && Internal.equals(log, o.log);
  }

  @Override
  public int hashCode() {
    // hashCode is the field Message uses as a cache, with 0 meaning not computed; a real result of
    // 0 is just recomputed. The value runs ((u*37+c)*37+a)*37+l over the hashes of unknown fields,
    // config, ads and log. A null field contributes 0 at its step.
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
    // Each non-null field adds a leading ", ", and replace swaps the first one for the class name.
    // With only log set to "x" the result is CommonEndpointsConfig{log=x}. If all are null,
    // replace on the empty builder clamps its end and returns CommonEndpointsConfig{}.
    return builder.replace(0, 2, "CommonEndpointsConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonEndpointsConfig, Builder> {
    public String config;

    public String ads;

    public String log;

    /**
     * Starting from the defaults means a message built without setters, or decoded from bytes
     * lacking a tag, has non-null strings.
     */
    public Builder() {
      this.config = CommonEndpointsConfig.DEFAULT_CONFIG;
      this.ads = CommonEndpointsConfig.DEFAULT_ADS;
      this.log = CommonEndpointsConfig.DEFAULT_LOG;
    }

    /**
     * Assigns as given; passing null clears the default and the built message will hold null.
     */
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
      // Unknown fields from decode's addUnknownField calls, or copied by newBuilder(), are
      // attached here.
      return new CommonEndpointsConfig(config, ads, log, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonEndpointsConfig extends ProtoAdapter<CommonEndpointsConfig> {
    ProtoAdapter_CommonEndpointsConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonEndpointsConfig.class);
    }

    @Override
    public int encodedSize(CommonEndpointsConfig value) {
      // Has to match the bytes encode writes, field for field, because it sets the length prefix
      // when this message is embedded.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.config)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ads)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.log)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonEndpointsConfig value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ads);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.log);
      // Raw unknown bytes follow the known fields, so unrecognised data is kept across a decode
      // and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonEndpointsConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads fields until nextTag returns -1 at the end of the span opened by beginMessage;
      // fields may arrive in any order.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.config(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ads(ProtoAdapter.STRING.decode(reader)); break;
          // A tag seen more than once is simply assigned again, so its last occurrence wins.
          case 3: builder.log(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The wire type peeked from the tag tells the raw adapter how many bytes to take; the
            // value is stored so encode can write it back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // The token ties this call to the matching beginMessage, closing the right nesting level.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommonEndpointsConfig redact(CommonEndpointsConfig value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are stripped; the three strings are returned unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
