/*
 * A bid request: app, device, network, the slots to fill and free-form options.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Immutable protobuf message holding one whole request: an id, an API Version, nested App, Device
 * and Network messages, a list of AdSlot, and a string-to-string options map.
 */
public final class BidRequest extends AndroidMessage<BidRequest, BidRequest.Builder> {
  public static final ProtoAdapter<BidRequest> ADAPTER = new ProtoAdapter_BidRequest();

  public static final Parcelable.Creator<BidRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Map adapter: each options entry goes on the wire as its own tag-7 field carrying a key string
   * and a value string.
   */
  private static final ProtoAdapter<Map<String, String>> OPTIONS_ADAPTER = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

  /**
   * Only request_id has a builder default. The nested messages start null, and slots and options
   * start empty.
   */
  public static final String DEFAULT_REQUEST_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String request_id;

  @WireField(
      tag = 2,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Version#ADAPTER"
  )
  public final Version api_version;

  @WireField(
      tag = 3,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.App#ADAPTER"
  )
  public final App app;

  @WireField(
      tag = 4,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Device#ADAPTER"
  )
  public final Device device;

  @WireField(
      tag = 5,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Network#ADAPTER"
  )
  public final Network network;

  /**
   * Repeated field: every AdSlot is written as a separate tag-6 field, in list order.
   */
  @WireField(
      tag = 6,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.AdSlot#ADAPTER"
  )
  public final List<AdSlot> slots;

  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> options;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public BidRequest(String request_id, Version api_version, App app, Device device, Network network, List<AdSlot> slots, Map<String, String> options) {
    this(request_id, api_version, app, device, network, slots, options, ByteString.EMPTY);
  }

  public BidRequest(String request_id, Version api_version, App app, Device device, Network network, List<AdSlot> slots, Map<String, String> options, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_id = request_id;
    this.api_version = api_version;
    this.app = app;
    this.device = device;
    this.network = network;
    // The list and map are stored as immutable copies, so later changes to the builder's
    // collections do not reach a built request.
    this.slots = Internal.immutableCopyOf("slots", slots);
    this.options = Internal.immutableCopyOf("options", options);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_id = request_id;
    builder.api_version = api_version;
    builder.app = app;
    builder.device = device;
    builder.network = network;
    // Fresh mutable copies let the builder add or remove slots and options without touching this
    // message. The nested messages are passed on by reference.
    builder.slots = new ArrayList<>(slots);
    builder.options = new LinkedHashMap<>(options);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BidRequest)) return false;
    BidRequest o = (BidRequest) other;
    // Lists compare element by element in order, so the same slots in another order make two
    // requests unequal. Map equality ignores entry order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(api_version, o.api_version)
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device)
        && Internal.equals(network, o.network)
        && Internal.equals(slots, o.slots)
        && Internal.equals(options, o.options);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + (api_version != null ? api_version.hashCode() : 0);
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      // slots and options are hashed without a null guard, unlike the single fields. An empty list
      // or map still adds its own hash.
      result = result * 37 + slots.hashCode();
      result = result * 37 + options.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_id != null) builder.append(", request_id=").append(request_id);
    if (api_version != null) builder.append(", api_version=").append(api_version);
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    if (network != null) builder.append(", network=").append(network);
    // Empty collections are left out of the text, just as null single fields are.
    if (!slots.isEmpty()) builder.append(", slots=").append(slots);
    if (!options.isEmpty()) builder.append(", options=").append(options);
    // With only request_id "r" set, the text is "BidRequest{request_id=r}".
    return builder.replace(0, 2, "BidRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BidRequest, Builder> {
    public String request_id;

    public Version api_version;

    public App app;

    public Device device;

    public Network network;

    /**
     * Both collections start empty, so decode can append slots and merge options straight into
     * them.
     */
    public List<AdSlot> slots = new ArrayList<>();

    public Map<String, String> options = new LinkedHashMap<>();

    public Builder() {
      this.request_id = BidRequest.DEFAULT_REQUEST_ID;
    }

    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    public Builder api_version(Version api_version) {
      this.api_version = api_version;
      return this;
    }

    public Builder app(App app) {
      this.app = app;
      return this;
    }

    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    public Builder network(Network network) {
      this.network = network;
      return this;
    }

    /**
     * Replaces the builder's list with a copy of the argument, dropping any slots added before.
     * Later changes to the caller's list do not show here.
     */
    public Builder slots(List<AdSlot> slots) {
      this.slots = new ArrayList<>(slots);
      return this;
    }

    /**
     * Copying into a LinkedHashMap keeps the caller's iteration order, which is the order entries
     * are encoded in.
     */
    public Builder options(Map<String, String> options) {
      this.options = new LinkedHashMap<>(options);
      return this;
    }

    @Override
    public BidRequest build() {
      return new BidRequest(request_id, api_version, app, device, network, slots, options, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BidRequest extends ProtoAdapter<BidRequest> {
    ProtoAdapter_BidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BidRequest.class);
    }

    @Override
    public int encodedSize(BidRequest value) {
      // The repeated adapter sums the tagged size of each slot, and the map adapter sums that of
      // each entry. An empty list or map adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_id)
          + Version.ADAPTER.encodedSizeWithTag(2, value.api_version)
          + App.ADAPTER.encodedSizeWithTag(3, value.app)
          + Device.ADAPTER.encodedSizeWithTag(4, value.device)
          + Network.ADAPTER.encodedSizeWithTag(5, value.network)
          + AdSlot.ADAPTER.asRepeated().encodedSizeWithTag(6, value.slots)
          + OPTIONS_ADAPTER.encodedSizeWithTag(7, value.options)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BidRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_id);
      Version.ADAPTER.encodeWithTag(writer, 2, value.api_version);
      App.ADAPTER.encodeWithTag(writer, 3, value.app);
      Device.ADAPTER.encodeWithTag(writer, 4, value.device);
      Network.ADAPTER.encodeWithTag(writer, 5, value.network);
      AdSlot.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.slots);
      OPTIONS_ADAPTER.encodeWithTag(writer, 7, value.options);
      // Fields are written in tag order 1 to 7, followed by the raw unknown fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage goes back to endMessage after the loop, which keeps reading
      // inside this message's bounds.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Single fields overwrite on a repeated tag, so the last occurrence wins and nested
          // messages are replaced, not merged.
          case 1: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.api_version(Version.ADAPTER.decode(reader)); break;
          case 3: builder.app(App.ADAPTER.decode(reader)); break;
          case 4: builder.device(Device.ADAPTER.decode(reader)); break;
          case 5: builder.network(Network.ADAPTER.decode(reader)); break;
          // Each tag-6 field carries one AdSlot, appended in wire order, so n such tags give n
          // slots.
          case 6: builder.slots.add(AdSlot.ADAPTER.decode(reader)); break;
          // Each tag-7 field decodes to one entry. Because putAll is used, a repeated key keeps
          // its first position but takes the later value. For example, entries (a,1), (b,2), (a,3)
          // give {a=3, b=2}.
          case 7: builder.options.putAll(OPTIONS_ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept raw, so re-encoding writes them back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BidRequest redact(BidRequest value) {
      // Redacts each non-null nested message with its own adapter and drops unknown fields. slots,
      // options and request_id are copied as they are.
      Builder builder = value.newBuilder();
      if (builder.api_version != null) builder.api_version = Version.ADAPTER.redact(builder.api_version);
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      if (builder.network != null) builder.network = Network.ADAPTER.redact(builder.network);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
