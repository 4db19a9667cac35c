/*
 * A zero-argument Kotlin lambda that builds a new HashSet holding every MediaType entry that the
 * stored request does not exclude.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection;

import com.galdafen.droid.picker.provider.media.params.MediaType;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AvailableMediaTypes extends Lambda implements Function0 {
   public final LocalMediaCollectionRequest request;

   public AvailableMediaTypes(LocalMediaCollectionRequest request) {
      super(0);
      this.request = request;
   }

   @Override
   public final Object invoke() {
      HashSet types = new HashSet();
      for (MediaType type : (Iterable<MediaType>) MediaType.getEntries()) {
         // The excluded types are read when invoke runs, once per entry rather than when the
         // lambda is built. If every type is excluded, the returned set is empty.
         if (!this.request.getExcludedTypes().contains(type)) {
            types.add(type);
         }
      }

      return types;
   }
}
