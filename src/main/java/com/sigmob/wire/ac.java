/*
 * Marks a message field with its protobuf tag (a), the adapter of a map key (b) and the adapter
 * of the value (c), both named as "Class#FIELD".
 */
package com.sigmob.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ac {
  int a();

  String b() default "";

  String c();
}
