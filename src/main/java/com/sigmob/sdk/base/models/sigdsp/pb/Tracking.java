/*
 * The URLs to call when one event of an ad happens.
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
import java.util.ArrayList;
import java.util.List;

public final class Tracking extends AndroidMessage<Tracking, Tracking.Builder> {
  public static final r<Tracking> ADAPTER = new ProtoAdapter_Tracking();

  public static final Parcelable.Creator<Tracking> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TRACKING_EVENT_TYPE = "";

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tracking_event_type;

  @ac(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final List<String> tracking_url;

  public Tracking(String tracking_event_type, List<String> tracking_url) {
    this(tracking_event_type, tracking_url, g.b);
  }

  public Tracking(String tracking_event_type, List<String> tracking_url, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.tracking_event_type = tracking_event_type;
    this.tracking_url = b.a(tracking_url);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tracking_event_type = tracking_event_type;
    builder.tracking_url = new ArrayList<>(tracking_url);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tracking)) return false;
    Tracking o = (Tracking) other;
    return unknownFields().equals(o.unknownFields())
        && b.a(tracking_event_type, o.tracking_event_type)
        && b.a(tracking_url, o.tracking_url);
  }

  @Override
  public int hashCode() {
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
    return builder.replace(0, 2, "Tracking{").append('}').toString();
  }

  public static final class Builder extends o<Tracking, Builder> {
    public String tracking_event_type;

    public List<String> tracking_url = new ArrayList<>();

    public Builder() {
      this.tracking_event_type = Tracking.DEFAULT_TRACKING_EVENT_TYPE;
    }

    public Builder tracking_event_type(String tracking_event_type) {
      this.tracking_event_type = tracking_event_type;
      return this;
    }

    public Builder tracking_url(List<String> tracking_url) {
      this.tracking_url = new ArrayList<>(tracking_url);
      return this;
    }

    @Override
    public Tracking build() {
      return new Tracking(tracking_event_type, tracking_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Tracking extends r<Tracking> {
    ProtoAdapter_Tracking() {
      super(m.LENGTH_DELIMITED, Tracking.class);
    }

    @Override
    public int encodedSize(Tracking value) {
      return r.STRING.encodedSizeWithTag(1, value.tracking_event_type)
          + r.STRING.asRepeated().encodedSizeWithTag(2, value.tracking_url)
          + value.unknownFields().j();
    }

    @Override
    public void encode(w writer, Tracking value) throws IOException {
      r.STRING.encodeWithTag(writer, 1, value.tracking_event_type);
      r.STRING.asRepeated().encodeWithTag(writer, 2, value.tracking_url);
      writer.a(value.unknownFields());
    }

    @Override
    public Tracking decode(v reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.a();
      int tag;
      while ((tag = reader.b()) != -1) {
        switch (tag) {
          case 1: builder.tracking_event_type(r.STRING.decode(reader)); break;
          case 2: builder.tracking_url.add(r.STRING.decode(reader)); break;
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
    public Tracking redact(Tracking value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
