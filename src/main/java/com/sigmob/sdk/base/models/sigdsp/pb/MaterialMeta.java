/*
 * The creative of an ad: image or video URL, image type, landing page, deep link and what a
 * click does (interaction_type 2 opens the landing page).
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
 * Immutable message of four strings and two unsigned 32-bit integers, under tags 1 to 6. Both int
 * fields default to 0 and every string to "" when built through Builder.
 */
public final class MaterialMeta extends AndroidMessage<MaterialMeta, MaterialMeta.Builder> {
  /**
   * Must precede CREATOR, since CREATOR is created from it during static initialization in
   * declaration order.
   */
  public static final ProtoAdapter<MaterialMeta> ADAPTER = new ProtoAdapter_MaterialMeta();

  public static final Parcelable.Creator<MaterialMeta> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGE_SRC = "";

  /**
   * A zero default means an image_type or interaction_type left unset is encoded as 0 rather than
   * omitted.
   */
  public static final Integer DEFAULT_IMAGE_TYPE = 0;

  public static final String DEFAULT_VIDEO_URL = "";

  public static final String DEFAULT_LANDING_PAGE = "";

  public static final String DEFAULT_DEEPLINK_URL = "";

  public static final Integer DEFAULT_INTERACTION_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_src;

  /**
   * The tag is encoded as UINT32 but held in a signed Integer, so wire values above
   * Integer.MAX_VALUE appear here as negative numbers (for example 4294967295 reads back as -1).
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer image_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String landing_page;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deeplink_url;

  /**
   * Same unsigned-in-signed representation as image_type.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer interaction_type;

  public MaterialMeta(String image_src, Integer image_type, String video_url, String landing_page, String deeplink_url, Integer interaction_type) {
    this(image_src, image_type, video_url, landing_page, deeplink_url, interaction_type, ByteString.EMPTY);
  }

  /**
   * Stores all six values with no validation; null is allowed for any of them. unknownFields keeps
   * bytes of unrecognized tags.
   */
  public MaterialMeta(String image_src, Integer image_type, String video_url, String landing_page, String deeplink_url, Integer interaction_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_src = image_src;
    this.image_type = image_type;
    this.video_url = video_url;
    this.landing_page = landing_page;
    this.deeplink_url = deeplink_url;
    this.interaction_type = interaction_type;
  }

  /**
   * Copies all six fields and the unknown bytes, so build() on the untouched result equals this
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_src = image_src;
    builder.image_type = image_type;
    builder.video_url = video_url;
    builder.landing_page = landing_page;
    builder.deeplink_url = deeplink_url;
    builder.interaction_type = interaction_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Integer fields are compared by value through Integer.equals, not by reference. Null matches
   * only null, and unknown bytes must match too.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MaterialMeta)) return false;
    MaterialMeta o = (MaterialMeta) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_src, o.image_src)
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(video_url, o.video_url)
        && Internal.equals(landing_page, o.landing_page)
        && Internal.equals(deeplink_url, o.deeplink_url)
        && Internal.equals(interaction_type, o.interaction_type);
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means "not computed", so a hash
   * that is really 0 is rebuilt each call. Six fields are folded with multiplier 37 in declaration
   * order.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_src != null ? image_src.hashCode() : 0);
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (landing_page != null ? landing_page.hashCode() : 0);
      result = result * 37 + (deeplink_url != null ? deeplink_url.hashCode() : 0);
      result = result * 37 + (interaction_type != null ? interaction_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Builds ", name=value" for each non-null field, then replaces the leading two characters with
   * "MaterialMeta{". For example, interaction_type 2 alone gives
   * "MaterialMeta{interaction_type=2}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_src != null) builder.append(", image_src=").append(image_src);
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (video_url != null) builder.append(", video_url=").append(video_url);
    if (landing_page != null) builder.append(", landing_page=").append(landing_page);
    if (deeplink_url != null) builder.append(", deeplink_url=").append(deeplink_url);
    if (interaction_type != null) builder.append(", interaction_type=").append(interaction_type);
    return builder.replace(0, 2, "MaterialMeta{").append('}').toString();
  }

  /**
   * Mutable, chained builder; setters accept null, which then reaches the built message.
   */
  public static final class Builder extends Message.Builder<MaterialMeta, Builder> {
    public String image_src;

    public Integer image_type;

    public String video_url;

    public String landing_page;

    public String deeplink_url;

    public Integer interaction_type;

    /**
     * All six start non-null, so encoding a Builder-made message writes every tag even when
     * nothing was set.
     */
    public Builder() {
      this.image_src = MaterialMeta.DEFAULT_IMAGE_SRC;
      this.image_type = MaterialMeta.DEFAULT_IMAGE_TYPE;
      this.video_url = MaterialMeta.DEFAULT_VIDEO_URL;
      this.landing_page = MaterialMeta.DEFAULT_LANDING_PAGE;
      this.deeplink_url = MaterialMeta.DEFAULT_DEEPLINK_URL;
      this.interaction_type = MaterialMeta.DEFAULT_INTERACTION_TYPE;
    }

    public Builder image_src(String image_src) {
      this.image_src = image_src;
      return this;
    }

    public Builder image_type(Integer image_type) {
      this.image_type = image_type;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder landing_page(String landing_page) {
      this.landing_page = landing_page;
      return this;
    }

    public Builder deeplink_url(String deeplink_url) {
      this.deeplink_url = deeplink_url;
      return this;
    }

    public Builder interaction_type(Integer interaction_type) {
      this.interaction_type = interaction_type;
      return this;
    }

    /**
     * buildUnknownFields supplies the bytes gathered by addUnknownField during decode or
     * addUnknownFields in newBuilder.
     */
    @Override
    public MaterialMeta build() {
      return new MaterialMeta(image_src, image_type, video_url, landing_page, deeplink_url, interaction_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MaterialMeta extends ProtoAdapter<MaterialMeta> {
    ProtoAdapter_MaterialMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, MaterialMeta.class);
    }

    /**
     * UINT32 values are varints. Image_type 2 costs 2 bytes with its key, while a negative
     * Integer, seen as a large unsigned value, costs 5 bytes plus the key. This sum must equal
     * encode's output, or a parent's length prefix would be wrong.
     */
    @Override
    public int encodedSize(MaterialMeta value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_src)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.image_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.landing_page)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.deeplink_url)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.interaction_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MaterialMeta value) throws IOException {
      // Fields go out in tag order. Null fields are skipped, but "" and 0 are written.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_src);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.image_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.landing_page);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deeplink_url);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.interaction_type);
      // Unrecognized bytes retained from decoding are written last, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MaterialMeta decode(ProtoReader reader) throws IOException {
      // Builder defaults fill any tag missing from the input, so a decoded message has "" or 0
      // there, not null.
      Builder builder = new Builder();
      // beginMessage and endMessage must bracket the loop with the same token, so the reader knows
      // where this message's bytes stop.
      long token = reader.beginMessage();
      int tag;
      // The loop ends when nextTag returns -1. A repeated tag overwrites the earlier value.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.image_src(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.landing_page(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.deeplink_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.interaction_type(ProtoAdapter.UINT32.decode(reader)); break;
          // Unknown tags are decoded with the raw adapter for their wire encoding and stored, so
          // they are passed through on re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Keeps all six known fields and removes only the unknown bytes.
     */
    @Override
    public MaterialMeta redact(MaterialMeta value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
