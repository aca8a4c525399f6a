/*
 * Base of the protobuf messages: keeps the adapter and the unknown fields, encodes itself, and
 * travels through a Parcel as its encoded bytes. a(ADAPTER) makes the Parcelable creator.
 */
package com.sigmob.wire;

import android.os.Parcel;
import android.os.Parcelable;

import com.sigmob.wire.b.g;

import java.io.IOException;
import java.lang.reflect.Array;

public abstract class AndroidMessage<M extends AndroidMessage<M, B>, B extends o<M, B>> implements Parcelable {
  private final transient r<M> adapter;

  private final transient g unknownFields;

  /** Cached hash code, 0 until computed. */
  protected transient int hashCode = 0;

  protected AndroidMessage(r<M> adapter, g unknownFields) {
    this.adapter = adapter;
    this.unknownFields = unknownFields;
  }

  public static <E> Parcelable.Creator<E> a(final r<E> adapter) {
    return new Parcelable.Creator<E>() {
      @Override
      public E createFromParcel(Parcel in) {
        try {
          return adapter.decode(in.createByteArray());
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }

      @SuppressWarnings("unchecked")
      @Override
      public E[] newArray(int size) {
        return (E[]) Array.newInstance(adapter.javaType, size);
      }
    };
  }

  public final g unknownFields() {
    return unknownFields;
  }

  public abstract B newBuilder();

  @SuppressWarnings("unchecked")
  public final byte[] encode() {
    return adapter.encode((M) this);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeByteArray(encode());
  }
}
