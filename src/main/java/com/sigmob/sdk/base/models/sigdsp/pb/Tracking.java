/*
 * The URLs to call when one event of an ad happens.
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
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Holds one event-type string and a list of URL strings as an immutable protobuf message, with a
 * mutable Builder and a nested codec. ProtoAdapter_Tracking.decode fills a fresh Builder tag by
 * tag and calls build(). newBuilder() goes the other way, copying a message back into a Builder so
 * it can be changed and rebuilt. Tags the codec does not recognise are kept as unknown fields.
 * These fields take part in equals and hashCode, and encode writes them back after the known
 * fields.
 */
public final class Tracking extends AndroidMessage<Tracking, Tracking.Builder> {
  /**
   * One shared, stateless codec for this type; the Parcelable CREATOR below and every encode or
   * decode of Tracking go through it.
   */
  public static final ProtoAdapter<Tracking> ADAPTER = new ProtoAdapter_Tracking();

  /**
   * Must stay after ADAPTER: static fields initialise in textual order, so moving this line above
   * ADAPTER would hand newCreator a null adapter.
   */
  public static final Parcelable.Creator<Tracking> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TRACKING_EVENT_TYPE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tracking_event_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final List<String> tracking_url;

  public Tracking(String tracking_event_type, List<String> tracking_url) {
    this(tracking_event_type, tracking_url, ByteString.EMPTY);
  }

  public Tracking(String tracking_event_type, List<String> tracking_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tracking_event_type = tracking_event_type;
    // The list is stored as Internal.immutableCopyOf returns it, so changing it goes through
    // newBuilder(), which hands out its own ArrayList.
    this.tracking_url = Internal.immutableCopyOf("tracking_url", tracking_url);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tracking_event_type = tracking_event_type;
    // A fresh ArrayList, so adding to or removing from the builder's list leaves this message's
    // list as it was.
    builder.tracking_url = new ArrayList<>(tracking_url);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tracking)) return false;
    Tracking o = (Tracking) other;
    // Unknown fields are compared too, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tracking_event_type, o.tracking_event_type)
        && Internal.equals(tracking_url, o.tracking_url);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed. The
    // value is u*37+e, then that times 37 plus l, for unknown-field hash u, event-type hash e and
    // list hash l. A result that is truly 0 is simply recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tracking_event_type != null ? tracking_event_type.hashCode() : 0);
      result = result * 37 + tracking_url.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tracking_event_type != null) builder.append(", tracking_event_type=").append(tracking_event_type);
    if (!tracking_url.isEmpty()) builder.append(", tracking_url=").append(tracking_url);
    // Each present field is appended with a leading ", ", and replace swaps the first two
    // characters for the class name. An event of "click" with an empty list gives
    // Tracking{tracking_event_type=click}. With nothing appended, replace clamps its end to the
    // empty length and yields Tracking{}.
    return builder.replace(0, 2, "Tracking{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Tracking, Builder> {
    public String tracking_event_type;

    public List<String> tracking_url = new ArrayList<>();

    public Builder() {
      // The event type starts at DEFAULT_TRACKING_EVENT_TYPE rather than null, so a decoded
      // message without tag 1 still carries a non-null value.
      this.tracking_event_type = Tracking.DEFAULT_TRACKING_EVENT_TYPE;
    }

    public Builder tracking_event_type(String tracking_event_type) {
      this.tracking_event_type = tracking_event_type;
      return this;
    }

    public Builder tracking_url(List<String> tracking_url) {
      // Copies the caller's list, so later changes the caller makes to it do not reach this
      // builder.
      this.tracking_url = new ArrayList<>(tracking_url);
      return this;
    }

    @Override
    public Tracking build() {
      // Attaches the unknown fields gathered by addUnknownField during decode, or those copied in
      // by newBuilder().
      return new Tracking(tracking_event_type, tracking_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Tracking extends ProtoAdapter<Tracking> {
    ProtoAdapter_Tracking() {
      super(FieldEncoding.LENGTH_DELIMITED, Tracking.class);
    }

    @Override
    public int encodedSize(Tracking value) {
      // Must total exactly the bytes encode writes, term by term, because the size is used to
      // write the length prefix when this message is embedded in another.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.tracking_event_type)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.tracking_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Tracking value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tracking_event_type);
      // Each list element becomes its own tag-2 entry, in list order; an empty list adds no bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.tracking_url);
      // Raw unknown bytes go last, so unrecognised data survives a decode followed by an encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tracking decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // beginMessage bounds the read, and nextTag returns -1 once this message's bytes are used
      // up.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one on the wire wins.
          case 1: builder.tracking_event_type(ProtoAdapter.STRING.decode(reader)); break;
          // Appends to the builder's list directly, one URL per tag-2 entry, keeping wire order.
          case 2: builder.tracking_url.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The wire type from the tag decides how many bytes to consume; the raw value is kept
            // so encode can write it back unchanged.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Needs the token from beginMessage so the reader closes the same nesting level it opened.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Tracking redact(Tracking value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; both known fields pass through redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
