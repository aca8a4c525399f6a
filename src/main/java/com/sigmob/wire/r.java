/*
 * Protobuf adapter of one type: its size, encoding and decoding, bare or as a tagged field.
 * Holds the built-in scalar adapters, repeated fields (asRepeated, unpacked) and map fields
 * (newMapAdapter, one entry message per field; decoding yields a one-entry map).
 */
package com.sigmob.wire;

import com.sigmob.wire.b.g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class r<E> {
  final m fieldEncoding;

  final Class<?> javaType;

  public r(m fieldEncoding, Class<?> javaType) {
    this.fieldEncoding = fieldEncoding;
    this.javaType = javaType;
  }

  public abstract int encodedSize(E value);

  public abstract void encode(w writer, E value) throws IOException;

  public abstract E decode(v reader) throws IOException;

  public E redact(E value) {
    return null;
  }

  public int encodedSizeWithTag(int tag, E value) {
    if (value == null) return 0;
    int size = encodedSize(value);
    if (fieldEncoding == m.LENGTH_DELIMITED) size += w.varint32Size(size);
    return size + w.varint32Size(tag << 3);
  }

  public void encodeWithTag(w writer, int tag, E value) throws IOException {
    if (value == null) return;
    writer.writeVarint32(tag << 3 | fieldEncoding.value);
    if (fieldEncoding == m.LENGTH_DELIMITED) writer.writeVarint32(encodedSize(value));
    encode(writer, value);
  }

  public final byte[] encode(E value) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      encode(new w(out), value);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
    return out.toByteArray();
  }

  public final E decode(byte[] bytes) throws IOException {
    return decode(new v(bytes));
  }

  public final r<List<E>> asRepeated() {
    final r<E> element = this;
    return new r<List<E>>(fieldEncoding, List.class) {
      @Override
      public int encodedSize(List<E> value) {
        throw new UnsupportedOperationException();
      }

      @Override
      public int encodedSizeWithTag(int tag, List<E> value) {
        int size = 0;
        for (E e : value) size += element.encodedSizeWithTag(tag, e);
        return size;
      }

      @Override
      public void encode(w writer, List<E> value) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void encodeWithTag(w writer, int tag, List<E> value) throws IOException {
        for (E e : value) element.encodeWithTag(writer, tag, e);
      }

      @Override
      public List<E> decode(v reader) throws IOException {
        return Collections.singletonList(element.decode(reader));
      }
    };
  }

  public static <K, V> r<Map<K, V>> newMapAdapter(final r<K> keys, final r<V> values) {
    return new r<Map<K, V>>(m.LENGTH_DELIMITED, Map.class) {
      @Override
      public int encodedSize(Map<K, V> value) {
        throw new UnsupportedOperationException();
      }

      @Override
      public int encodedSizeWithTag(int tag, Map<K, V> value) {
        int size = 0;
        for (Map.Entry<K, V> e : value.entrySet()) {
          int entry = keys.encodedSizeWithTag(1, e.getKey()) + values.encodedSizeWithTag(2, e.getValue());
          size += w.varint32Size(tag << 3) + w.varint32Size(entry) + entry;
        }
        return size;
      }

      @Override
      public void encode(w writer, Map<K, V> value) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void encodeWithTag(w writer, int tag, Map<K, V> value) throws IOException {
        for (Map.Entry<K, V> e : value.entrySet()) {
          writer.writeVarint32(tag << 3 | m.LENGTH_DELIMITED.value);
          writer.writeVarint32(keys.encodedSizeWithTag(1, e.getKey()) + values.encodedSizeWithTag(2, e.getValue()));
          keys.encodeWithTag(writer, 1, e.getKey());
          values.encodeWithTag(writer, 2, e.getValue());
        }
      }

      @Override
      public Map<K, V> decode(v reader) throws IOException {
        K key = null;
        V value = null;
        long token = reader.a();
        int tag;
        while ((tag = reader.b()) != -1) {
          if (tag == 1) key = keys.decode(reader);
          else if (tag == 2) value = values.decode(reader);
          else reader.c().a().decode(reader);
        }
        reader.a(token);
        return Collections.singletonMap(key, value);
      }
    };
  }

  public static final r<Boolean> BOOL = new r<Boolean>(m.VARINT, Boolean.class) {
    @Override
    public int encodedSize(Boolean value) {
      return 1;
    }

    @Override
    public void encode(w writer, Boolean value) throws IOException {
      writer.writeVarint32(value ? 1 : 0);
    }

    @Override
    public Boolean decode(v reader) throws IOException {
      return reader.readVarint64() != 0;
    }
  };

  public static final r<Integer> UINT32 = new r<Integer>(m.VARINT, Integer.class) {
    @Override
    public int encodedSize(Integer value) {
      return w.varint32Size(value);
    }

    @Override
    public void encode(w writer, Integer value) throws IOException {
      writer.writeVarint32(value);
    }

    @Override
    public Integer decode(v reader) throws IOException {
      return (int) reader.readVarint64();
    }
  };

  public static final r<Long> UINT64 = new r<Long>(m.VARINT, Long.class) {
    @Override
    public int encodedSize(Long value) {
      return w.varint64Size(value);
    }

    @Override
    public void encode(w writer, Long value) throws IOException {
      writer.writeVarint64(value);
    }

    @Override
    public Long decode(v reader) throws IOException {
      return reader.readVarint64();
    }
  };

  public static final r<Integer> FIXED32 = new r<Integer>(m.FIXED32, Integer.class) {
    @Override
    public int encodedSize(Integer value) {
      return 4;
    }

    @Override
    public void encode(w writer, Integer value) throws IOException {
      writer.writeFixed32(value);
    }

    @Override
    public Integer decode(v reader) throws IOException {
      return reader.readFixed32();
    }
  };

  public static final r<Long> FIXED64 = new r<Long>(m.FIXED64, Long.class) {
    @Override
    public int encodedSize(Long value) {
      return 8;
    }

    @Override
    public void encode(w writer, Long value) throws IOException {
      writer.writeFixed64(value);
    }

    @Override
    public Long decode(v reader) throws IOException {
      return reader.readFixed64();
    }
  };

  public static final r<Float> FLOAT = new r<Float>(m.FIXED32, Float.class) {
    @Override
    public int encodedSize(Float value) {
      return 4;
    }

    @Override
    public void encode(w writer, Float value) throws IOException {
      writer.writeFixed32(Float.floatToIntBits(value));
    }

    @Override
    public Float decode(v reader) throws IOException {
      return Float.intBitsToFloat(reader.readFixed32());
    }
  };

  public static final r<g> BYTES = new r<g>(m.LENGTH_DELIMITED, g.class) {
    @Override
    public int encodedSize(g value) {
      return value.j();
    }

    @Override
    public void encode(w writer, g value) throws IOException {
      writer.a(value);
    }

    @Override
    public g decode(v reader) throws IOException {
      return g.of(reader.readBytes());
    }
  };

  public static final r<String> STRING = new r<String>(m.LENGTH_DELIMITED, String.class) {
    @Override
    public int encodedSize(String value) {
      return value.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public void encode(w writer, String value) throws IOException {
      writer.writeBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String decode(v reader) throws IOException {
      return new String(reader.readBytes(), StandardCharsets.UTF_8);
    }
  };
}
