package com.galdafen.droid.picker.ui.data.config.selection;

import android.os.Bundle;
import android.os.Parcelable;

import callbacks.SelectionConfigCompanion;

import org.jetbrains.annotations.NotNull;

/**
 * The base of the selection configs; each subclass declares its own extras and enabled values.
 */
public abstract class SelectionConfig implements Parcelable {
   @NotNull
   public static final SelectionConfigCompanion Companion = new SelectionConfigCompanion();
   private final Bundle extras;
   private final boolean enabled;

   public SelectionConfig(Bundle extras, boolean enabled) {
      this.extras = extras;
      this.enabled = enabled;
   }
}
