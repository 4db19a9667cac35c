/*
 * A zero-argument lambda that returns the fallback video item's aspect ratio as a Size reduced by
 * the greatest common divisor. It returns 1 by 1 when the item, its width or its height is null.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.data.params;

import android.util.Size;

import app.util2.CommonUtilsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VideoSizeProvider extends Lambda implements Function0 {
   public final Videos videos;

   public VideoSizeProvider(Videos videos) {
      super(0);
      this.videos = videos;
   }

   @Override
   public final Object invoke() {
      Videos.Item item = this.videos.getFallbackItem();
      if (item == null) {
         return new Size(1, 1);
      } else {
         Integer widthValue = item.getWidth();
         if (widthValue == null) {
            return new Size(1, 1);
         } else {
            int width = widthValue;
            Integer heightValue = item.getHeight();
            if (heightValue == null) {
               return new Size(1, 1);
            } else {
               int height = heightValue;
               // Reduce width and height to their simplest ratio
               int divisor = CommonUtilsKt.gcd(width, height);
               // For example, 1920 by 1080 has a divisor of 120 and gives 16 by 9, while 640 by
               // 480 gives 4 by 3.
               return new Size(width / divisor, height / divisor);
            }
         }
      }
   }
}
