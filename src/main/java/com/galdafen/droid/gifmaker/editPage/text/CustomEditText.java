/*
 * Extends AppCompatEditText with the context-plus-attributes constructor that XML inflation calls
 * and a setter that takes a pre-IME key listener.
 */
package com.galdafen.droid.gifmaker.editPage.text;

import com.galdafen.droid.text.CustomEditText.OnKeyPreImeChangeListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
   public CustomEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setOnKeyPreImeChangeListener(OnKeyPreImeChangeListener listener) {
   }
}
