/*
 * Helpers for generated messages: null-safe equality and the immutable copies of repeated and
 * map fields a message keeps.
 */
package com.sigmob.wire.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class b {
  private b() {
  }

  public static boolean a(Object x, Object y) {
    return x == y || (x != null && x.equals(y));
  }

  public static <T> List<T> a(List<T> list) {
    return Collections.unmodifiableList(new ArrayList<>(list));
  }

  public static <K, V> Map<K, V> a(Map<K, V> map) {
    return Collections.unmodifiableMap(new LinkedHashMap<>(map));
  }
}
