/*
 * Answer to SdkConfigRequest: a result code, the SDK configuration and an error message.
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
 * Pairs an unsigned result code and an error string with an embedded SdkConfig message as one
 * immutable protobuf message. It is built through a Builder and encoded by a nested codec.
 * Decoding starts a Builder with the code and error-message defaults, hands tag 2 to
 * SdkConfig.ADAPTER, and builds. Redaction recurses into the embedded config as well as dropping
 * this message's own unknown fields. Unrecognised tags are kept and take part in equality, hashing
 * and encoding.
 */
public final class SdkConfigResponse extends AndroidMessage<SdkConfigResponse, SdkConfigResponse.Builder> {
  /**
   * Shared codec for this type; CREATOR and every binary read or write use it.
   */
  public static final ProtoAdapter<SdkConfigResponse> ADAPTER = new ProtoAdapter_SdkConfigResponse();

  /**
   * Must follow ADAPTER: static fields initialise in order, and newCreator needs the adapter
   * already assigned.
   */
  public static final Parcelable.Creator<SdkConfigResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * No default exists for config, so it is the one field that can be null even on a decoded or
   * Builder-made message.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_ERROR_MESSAGE = "";

  /**
   * Held in a signed Integer, so a uint32 code above 2147483647 appears here as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.sigmob.sdk.base.models.ssp.pb.SdkConfig#ADAPTER"
  )
  public final SdkConfig config;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_message;

  public SdkConfigResponse(Integer code, SdkConfig config, String error_message) {
    this(code, config, error_message, ByteString.EMPTY);
  }

  public SdkConfigResponse(Integer code, SdkConfig config, String error_message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.config = config;
    this.error_message = error_message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    // The same SdkConfig instance is passed to the builder rather than rebuilt, so builder and
    // message share it.
    builder.config = config;
    builder.error_message = error_message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkConfigResponse)) return false;
    SdkConfigResponse o = (SdkConfigResponse) other;
    // The embedded configs are compared by their own equals, along with code, error message and
    // unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(config, o.config)
        && Internal.equals(error_message, o.error_message);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache field, where 0 means not yet computed. The value runs
    // ((u*37+c)*37+s)*37+e over the hashes of unknown fields, code, config and error message. A
    // missing config adds 0 at its step, so absent configs do not stop hashing.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      result = result * 37 + (error_message != null ? error_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (config != null) builder.append(", config=").append(config);
    if (error_message != null) builder.append(", error_message=").append(error_message);
    // Each non-null field adds a leading ", ", and replace swaps the first one for the class name.
    // Code 0 alone gives SdkConfigResponse{code=0}. The config part uses SdkConfig's own toString,
    // and if every field is null the clamped replace gives SdkConfigResponse{}.
    return builder.replace(0, 2, "SdkConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SdkConfigResponse, Builder> {
    public Integer code;

    public SdkConfig config;

    public String error_message;

    /**
     * config is left null here; only code and error message get defaults.
     */
    public Builder() {
      this.code = SdkConfigResponse.DEFAULT_CODE;
      this.error_message = SdkConfigResponse.DEFAULT_ERROR_MESSAGE;
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder config(SdkConfig config) {
      this.config = config;
      return this;
    }

    public Builder error_message(String error_message) {
      this.error_message = error_message;
      return this;
    }

    @Override
    public SdkConfigResponse build() {
      // Attaches the unknown fields gathered during decode or copied by newBuilder().
      return new SdkConfigResponse(code, config, error_message, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SdkConfigResponse extends ProtoAdapter<SdkConfigResponse> {
    ProtoAdapter_SdkConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SdkConfigResponse.class);
    }

    @Override
    public int encodedSize(SdkConfigResponse value) {
      // Includes the embedded config's tagged, length-prefixed size, and must total exactly what
      // encode writes, since it becomes the length prefix when this message is nested.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code)
          + SdkConfig.ADAPTER.encodedSizeWithTag(2, value.config)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkConfigResponse value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
      // Writes config as a length-delimited tag-2 entry whose body comes from SdkConfig.ADAPTER.
      SdkConfig.ADAPTER.encodeWithTag(writer, 2, value.config);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_message);
      // Unknown bytes go last so unrecognised fields survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of the span opened by beginMessage.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          // The embedded config is decoded fresh and assigned, so a second tag-2 entry replaces
          // the first rather than being combined with it.
          case 2: builder.config(SdkConfig.ADAPTER.decode(reader)); break;
          case 3: builder.error_message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type tells the raw adapter how many bytes to take; they are stored
            // so encode can replay them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // The token ties this to the matching beginMessage, so the reader leaves exactly this
      // message's bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SdkConfigResponse redact(SdkConfigResponse value) {
      Builder builder = value.newBuilder();
      // The null check keeps the recursion from running when no config was set; otherwise the
      // redacted copy replaces the shared one in the builder only.
      if (builder.config != null) builder.config = SdkConfig.ADAPTER.redact(builder.config);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
