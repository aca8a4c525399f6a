/*
 * Holds a splash configuration message with one unsigned integer field, showDuration, under tag 1.
 * Instances come from Builder or from decoding through ADAPTER, and newBuilder copies
 * the field plus unknown fields back for edits.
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

public final class SplashConfig extends AndroidMessage<SplashConfig, SplashConfig.Builder> {
  /**
   * ADAPTER must stay above CREATOR, since static fields initialise in order and CREATOR is built
   * from ADAPTER.
   */
  public static final ProtoAdapter<SplashConfig> ADAPTER = new ProtoAdapter_SplashConfig();

  public static final Parcelable.Creator<SplashConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only Builder applies this default; the constructors keep null if it is passed.
   */
  public static final Integer DEFAULT_SHOWDURATION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer showDuration;

  public SplashConfig(Integer showDuration) {
    this(showDuration, ByteString.EMPTY);
  }

  public SplashConfig(Integer showDuration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.showDuration = showDuration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.showDuration = showDuration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplashConfig)) return false;
    SplashConfig o = (SplashConfig) other;
    // Unknown fields are compared first, so an equal showDuration is not enough on its own.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(showDuration, o.showDuration);
  }

  @Override
  public int hashCode() {
    // The hash is cached, and 0 means not yet computed. With unknown-field hash U and showDuration
    // = 5, the result is U*37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (showDuration != null ? showDuration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (showDuration != null) builder.append(", showDuration=").append(showDuration);
    // Replacing the leading ", " gives SplashConfig{showDuration=5}, and a null showDuration gives
    // SplashConfig{}.
    return builder.replace(0, 2, "SplashConfig{").append('}').toString();
  }

  /*
   * Mutable builder for SplashConfig whose showDuration starts at the default 0. The setter returns
   * this for chaining, and build wraps the value and the collected unknown fields in a new
   * SplashConfig.
   */
  public static final class Builder extends Message.Builder<SplashConfig, Builder> {
    public Integer showDuration;

    public Builder() {
      this.showDuration = SplashConfig.DEFAULT_SHOWDURATION;
    }

    public Builder showDuration(Integer showDuration) {
      this.showDuration = showDuration;
      return this;
    }

    @Override
    public SplashConfig build() {
      return new SplashConfig(showDuration, super.buildUnknownFields());
    }
  }

  /*
   * Converts SplashConfig to and from its tagged wire form. encodedSize and encode handle tag 1 and
   * then the unknown fields. decode reads tags into a fresh builder until the reader reports none
   * remain, and redact only drops the unknown fields.
   */
  private static final class ProtoAdapter_SplashConfig extends ProtoAdapter<SplashConfig> {
    public ProtoAdapter_SplashConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, SplashConfig.class);
    }

    @Override
    public int encodedSize(SplashConfig value) {
      // Must match what encode writes, tag 1 plus the unknown fields, or the size and the bytes will
      // disagree.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.showDuration)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SplashConfig value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.showDuration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SplashConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value taken here goes back to the reader after the loop, so the pair must surround all
      // field reads.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // If tag 1 is absent, showDuration keeps the builder default of 0.
          case 1: builder.showDuration(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are kept with their encoding and written back by encode after showDuration.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SplashConfig redact(SplashConfig value) {
      Builder builder = value.newBuilder();
      // No field here is redacted, so redact differs from the input only by dropping the unknown
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
