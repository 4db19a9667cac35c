/*
 * Parcelable base for media results. isFailure and isSuccess test the runtime subclass, so an
 * instance of any other subclass returns false from both.
 */
package com.galdafen.droid.picker.provider.collector.result;

import android.os.Parcelable;

import mediaresult.MediaResultCompanion;

import org.jetbrains.annotations.NotNull;

public abstract class MediaResult implements Parcelable {
   @NotNull
   public static final MediaResultCompanion Companion = new MediaResultCompanion();

   public final boolean isFailure() {
      return this instanceof MediaResult$Failure;
   }

   public final boolean isSuccess() {
      return this instanceof MediaResult$Success;
   }
}
