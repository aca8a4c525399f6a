/*
 * Holds a splash configuration message with one unsigned integer field, showDuration, under tag 1.
 * Instances come from SplashConfig$Builder or from decoding through ADAPTER, and newBuilder copies
 * the field plus unknown fields back for edits.
 */
package com.sigmob.sdk.base.models.ssp.pb;

import android.os.Parcelable;

import com.sigmob.wire.AndroidMessage;
import com.sigmob.wire.a.b;
import com.sigmob.wire.ac;
import com.sigmob.wire.b.g;
import com.sigmob.wire.r;

public final class SplashConfig extends AndroidMessage<SplashConfig, SplashConfig$Builder> {
  /**
   * ADAPTER must stay above CREATOR, since static fields initialise in order and CREATOR is built
   * from ADAPTER.
   */
  public static final r<SplashConfig> ADAPTER = new SplashConfig$ProtoAdapter_SplashConfig();

  public static final Parcelable.Creator<SplashConfig> CREATOR = AndroidMessage.a(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only SplashConfig$Builder applies this default; the constructors keep null if it is passed.
   */
  public static final Integer DEFAULT_SHOWDURATION = 0;

  @ac(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer showDuration;

  public SplashConfig(Integer showDuration) {
    this(showDuration, g.b);
  }

  public SplashConfig(Integer showDuration, g unknownFields) {
    super(ADAPTER, unknownFields);
    this.showDuration = showDuration;
  }

  @Override
  public SplashConfig$Builder newBuilder() {
    SplashConfig$Builder builder = new SplashConfig$Builder();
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
        && b.a(showDuration, o.showDuration);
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
}
