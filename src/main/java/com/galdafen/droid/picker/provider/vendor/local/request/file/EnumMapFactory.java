/*
 * A shared zero-argument lambda whose invoke returns a new, empty EnumMap keyed by MediaType. Each
 * call yields a separate map, so callers never share state through INSTANCE.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file;

import com.galdafen.droid.picker.provider.media.params.MediaType;

import java.util.EnumMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EnumMapFactory extends Lambda implements Function0 {
   public static final EnumMapFactory INSTANCE = new EnumMapFactory(0);

   public EnumMapFactory(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return new EnumMap(MediaType.class);
   }
}
