/*
 * A shared zero-argument lambda that returns a new empty HashSet on each invoke, so every caller
 * gets its own set.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HashSetFactory extends Lambda implements Function0 {
   public static final HashSetFactory INSTANCE = new HashSetFactory(0);

   public HashSetFactory(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return new HashSet();
   }
}
