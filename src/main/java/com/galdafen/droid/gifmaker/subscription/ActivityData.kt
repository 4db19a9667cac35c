package com.galdafen.droid.gifmaker.subscription

import android.app.Activity
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The intent extra a screen's input is passed under. */
const val EXTRA_DATA = "extra_data"

/**
 * The input this activity was started with, read once from its intent's [EXTRA_DATA] extra; a
 * start without it fails on first read.
 */
inline fun <reified T : Parcelable> Activity.data(): Lazy<T> = lazy {
    IntentCompat.getParcelableExtra(intent, EXTRA_DATA, T::class.java)
        ?: throw IllegalStateException("${javaClass.simpleName} was started without its ${T::class.java.simpleName}")
}
