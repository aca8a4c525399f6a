/*
 * Base of message builders: collects the fields of unknown tags in their encoded form so that
 * build() can hand them to the message.
 */
package com.sigmob.wire;

import com.sigmob.wire.b.g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class o<M extends AndroidMessage<M, B>, B extends o<M, B>> {
  private ByteArrayOutputStream unknownFields;

  @SuppressWarnings("unchecked")
  public final B addUnknownFields(g fields) {
    if (fields.j() > 0) {
      try {
        fields.a(buffer());
      } catch (IOException e) {
        throw new AssertionError(e);
      }
    }
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public final B addUnknownField(int tag, m encoding, Object value) {
    try {
      ((r<Object>) encoding.a()).encodeWithTag(new w(buffer()), tag, value);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public final B clearUnknownFields() {
    unknownFields = null;
    return (B) this;
  }

  public final g buildUnknownFields() {
    return unknownFields == null ? g.b : g.of(unknownFields.toByteArray());
  }

  public abstract M build();

  private ByteArrayOutputStream buffer() {
    if (unknownFields == null) unknownFields = new ByteArrayOutputStream();
    return unknownFields;
  }
}
