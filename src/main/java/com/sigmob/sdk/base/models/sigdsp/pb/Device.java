/*
 * The device of a bid request: type, system, maker, model, screen, ids and location.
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
 * Immutable message describing the device. It holds uint32 codes for device and OS type, a nested
 * OS Version, vendor and model strings, a nested DeviceId, screen width, height and dpi, and a
 * nested Geo.
 */
public final class Device extends AndroidMessage<Device, Device.Builder> {
  public static final ProtoAdapter<Device> ADAPTER = new ProtoAdapter_Device();

  public static final Parcelable.Creator<Device> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Builder defaults: the numeric fields start at 0 and the strings at "". os_version, did and geo
   * have no default and start null.
   */
  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final Integer DEFAULT_OS_TYPE = 0;

  public static final String DEFAULT_VENDOR = "";

  public static final String DEFAULT_MODEL = "";

  public static final Integer DEFAULT_SCREEN_WIDTH = 0;

  public static final Integer DEFAULT_SCREEN_HEIGHT = 0;

  public static final Integer DEFAULT_DPI = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer os_type;

  @WireField(
      tag = 3,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Version#ADAPTER"
  )
  public final Version os_version;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vendor;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String model;

  @WireField(
      tag = 6,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.DeviceId#ADAPTER"
  )
  public final DeviceId did;

  /**
   * screen_width, screen_height and dpi are uint32 on the wire but signed Integer here. A wire
   * value of 4294967295 therefore reads back as -1.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer screen_width;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer screen_height;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer dpi;

  @WireField(
      tag = 10,
      adapter = "com.sigmob.sdk.base.models.sigdsp.pb.Geo#ADAPTER"
  )
  public final Geo geo;

  public Device(Integer device_type, Integer os_type, Version os_version, String vendor, String model, DeviceId did, Integer screen_width, Integer screen_height, Integer dpi, Geo geo) {
    // Same as the full constructor with no unknown fields.
    this(device_type, os_type, os_version, vendor, model, did, screen_width, screen_height, dpi, geo, ByteString.EMPTY);
  }

  public Device(Integer device_type, Integer os_type, Version os_version, String vendor, String model, DeviceId did, Integer screen_width, Integer screen_height, Integer dpi, Geo geo, ByteString unknownFields) {
    // unknownFields is kept so that tags this class does not know survive a decode-and-encode
    // round trip.
    super(ADAPTER, unknownFields);
    this.device_type = device_type;
    this.os_type = os_type;
    this.os_version = os_version;
    this.vendor = vendor;
    this.model = model;
    this.did = did;
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.dpi = dpi;
    this.geo = geo;
  }

  @Override
  public Builder newBuilder() {
    // Copies all ten fields and the unknown fields into a fresh builder. os_version, did and geo
    // are passed on by reference.
    Builder builder = new Builder();
    builder.device_type = device_type;
    builder.os_type = os_type;
    builder.os_version = os_version;
    builder.vendor = vendor;
    builder.model = model;
    builder.did = did;
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.dpi = dpi;
    builder.geo = geo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Device)) return false;
    Device o = (Device) other;
    // Internal.equals treats two nulls as equal but null and 0 as different. A Device built with a
    // null dpi therefore differs from one decoded from bytes lacking tag 9, which gets the builder
    // default 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(os_type, o.os_type)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(vendor, o.vendor)
        && Internal.equals(model, o.model)
        && Internal.equals(did, o.did)
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(dpi, o.dpi)
        && Internal.equals(geo, o.geo);
  }

  @Override
  public int hashCode() {
    // The cached hash uses 0 as "not computed". A true hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Folds ten fields, each step multiplying by 37 and adding the next hash. Since dpi is
      // followed only by geo, changing dpi from 0 to 1 changes the hash by exactly 37, modulo
      // 2^32.
      result = unknownFields().hashCode();
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (vendor != null ? vendor.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (did != null ? did.hashCode() : 0);
      result = result * 37 + (screen_width != null ? screen_width.hashCode() : 0);
      result = result * 37 + (screen_height != null ? screen_height.hashCode() : 0);
      result = result * 37 + (dpi != null ? dpi.hashCode() : 0);
      result = result * 37 + (geo != null ? geo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", ". Null fields, including unset nested messages, are
    // left out.
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (os_type != null) builder.append(", os_type=").append(os_type);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (vendor != null) builder.append(", vendor=").append(vendor);
    if (model != null) builder.append(", model=").append(model);
    if (did != null) builder.append(", did=").append(did);
    if (screen_width != null) builder.append(", screen_width=").append(screen_width);
    if (screen_height != null) builder.append(", screen_height=").append(screen_height);
    if (dpi != null) builder.append(", dpi=").append(dpi);
    if (geo != null) builder.append(", geo=").append(geo);
    // replace turns the first ", " into "Device{". For example, only dpi 2 set gives
    // "Device{dpi=2}", and no field set gives "Device{}".
    return builder.replace(0, 2, "Device{").append('}').toString();
  }

  /**
   * Mutable builder with public fields that may be assigned directly. build creates a new Device
   * from their current values.
   */
  public static final class Builder extends Message.Builder<Device, Builder> {
    public Integer device_type;

    public Integer os_type;

    public Version os_version;

    public String vendor;

    public String model;

    public DeviceId did;

    public Integer screen_width;

    public Integer screen_height;

    public Integer dpi;

    public Geo geo;

    /**
     * decode starts from here, so absent tags 1, 2, 4, 5, 7, 8 and 9 yield 0 or "" rather than
     * null. Absent tags 3, 6 and 10 leave null.
     */
    public Builder() {
      this.device_type = Device.DEFAULT_DEVICE_TYPE;
      this.os_type = Device.DEFAULT_OS_TYPE;
      this.vendor = Device.DEFAULT_VENDOR;
      this.model = Device.DEFAULT_MODEL;
      this.screen_width = Device.DEFAULT_SCREEN_WIDTH;
      this.screen_height = Device.DEFAULT_SCREEN_HEIGHT;
      this.dpi = Device.DEFAULT_DPI;
    }

    public Builder device_type(Integer device_type) {
      this.device_type = device_type;
      return this;
    }

    public Builder os_type(Integer os_type) {
      this.os_type = os_type;
      return this;
    }

    public Builder os_version(Version os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder vendor(String vendor) {
      this.vendor = vendor;
      return this;
    }

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    /**
     * Setting did replaces any earlier DeviceId; nothing is merged.
     */
    public Builder did(DeviceId did) {
      this.did = did;
      return this;
    }

    public Builder screen_width(Integer screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder screen_height(Integer screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder dpi(Integer dpi) {
      this.dpi = dpi;
      return this;
    }

    public Builder geo(Geo geo) {
      this.geo = geo;
      return this;
    }

    @Override
    public Device build() {
      // Each call makes a new Device carrying the unknown fields collected so far.
      return new Device(device_type, os_type, os_version, vendor, model, did, screen_width, screen_height, dpi, geo, super.buildUnknownFields());
    }
  }

  /**
   * Converts Device to and from the wire format. All three of encodedSize, encode and decode must
   * use the same ten tags, or a size or round trip goes wrong.
   */
  private static final class ProtoAdapter_Device extends ProtoAdapter<Device> {
    ProtoAdapter_Device() {
      // LENGTH_DELIMITED because a Device nested in a request is written with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Device.class);
    }

    @Override
    public int encodedSize(Device value) {
      // Sums each field's tagged size plus the unknown bytes. A null field adds 0, matching
      // encode, which writes nothing for it.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.device_type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.os_type)
          + Version.ADAPTER.encodedSizeWithTag(3, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.vendor)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.model)
          + DeviceId.ADAPTER.encodedSizeWithTag(6, value.did)
          + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.screen_width)
          + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.screen_height)
          + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.dpi)
          + Geo.ADAPTER.encodedSizeWithTag(10, value.geo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Device value) throws IOException {
      // Fields are written in tag order 1 to 10, followed by the raw unknown fields.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.device_type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.os_type);
      Version.ADAPTER.encodeWithTag(writer, 3, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vendor);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.model);
      DeviceId.ADAPTER.encodeWithTag(writer, 6, value.did);
      ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.screen_width);
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.screen_height);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.dpi);
      Geo.ADAPTER.encodeWithTag(writer, 10, value.geo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Device decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be returned to endMessage after the loop, which ends reading at this
      // message's bounds.
      long token = reader.beginMessage();
      int tag;
      // nextTag gives -1 at the end. A repeated tag overwrites, so the last value wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.os_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.os_version(Version.ADAPTER.decode(reader)); break;
          case 4: builder.vendor(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.model(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag 6 replaces the earlier DeviceId rather than merging into it. The same
          // holds for tags 3 and 10.
          case 6: builder.did(DeviceId.ADAPTER.decode(reader)); break;
          case 7: builder.screen_width(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.screen_height(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.dpi(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.geo(Geo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire encoding and kept, so re-encoding writes them
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Device redact(Device value) {
      // Runs os_version, did and geo through their own adapters' redact when present, and drops
      // unknown fields. The numeric fields, vendor and model are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.os_version != null) builder.os_version = Version.ADAPTER.redact(builder.os_version);
      if (builder.did != null) builder.did = DeviceId.ADAPTER.redact(builder.did);
      if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
