package com.galdafen.droid.keyboard

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * The keyboard panel of the app's input method: the framework keyboard view, set up from layout
 * attributes.
 */
@Suppress("DEPRECATION")
class MyKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs)
