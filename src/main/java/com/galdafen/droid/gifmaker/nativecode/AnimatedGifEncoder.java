/*
 * Java face of the native gifEncoder library: the static block loads it before any instance
 * exists, the constructor runs native init, and every other method forwards to native code.
 */
package com.galdafen.droid.gifmaker.nativecode;

public class AnimatedGifEncoder {
   static {
      // Throws UnsatisfiedLinkError when the class is first loaded if the library cannot be found.
      System.loadLibrary("gifEncoder");
   }

   public AnimatedGifEncoder() {
      this.init();
   }

   public native boolean addFrame(int[] pixels, int width, int height, int left, int top);

   public native boolean finish();

   private native void init();

   public native void release();

   public native void setDelay(int delay);

   public native void setDitherEnabled(boolean enabled);

   public native void setRepeat(int repeat);

   public native boolean start(String path);
}
