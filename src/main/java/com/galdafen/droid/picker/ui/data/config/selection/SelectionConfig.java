package com.galdafen.droid.picker.ui.data.config.selection;

import android.os.Bundle;
import android.os.Parcelable;

import callbacks.SelectionConfigCompanion;

import org.jetbrains.annotations.NotNull;

public abstract class SelectionConfig implements Parcelable {
   @NotNull
   public static final SelectionConfigCompanion Companion = new SelectionConfigCompanion();
   private final Bundle extras;
   private final boolean enabled;

   public SelectionConfig(Bundle extras, boolean enabled) {
      this.extras = extras;
      this.enabled = enabled;
   }

   /**
    * Subclasses supply the value, so the stored enabled field is not read here.
    */
   public abstract boolean getEnabled();
}
