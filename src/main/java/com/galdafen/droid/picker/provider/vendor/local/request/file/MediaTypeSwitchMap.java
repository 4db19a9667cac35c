/*
 * Maps MediaType ordinals to switch case numbers: IMAGE to 1, VIDEO to 2 and AUDIO to 3. Any other
 * constant keeps the default 0.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file;

import com.galdafen.droid.picker.provider.media.params.MediaType;

public abstract class MediaTypeSwitchMap {
   public static final int[] $SwitchMap$com$galdafen$droid$picker$provider$media$params$MediaType;

   static {
      int[] map = new int[MediaType.values().length];
      // Each entry is guarded separately, so a constant missing at run time leaves its slot at 0
      // instead of failing class initialisation.
      try {
         map[MediaType.IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[MediaType.VIDEO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[MediaType.AUDIO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$galdafen$droid$picker$provider$media$params$MediaType = map;
   }
}
