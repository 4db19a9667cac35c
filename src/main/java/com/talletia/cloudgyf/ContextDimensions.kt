package com.talletia.cloudgyf

import android.content.Context

/** [dp] density-independent pixels in whole pixels of this context's display. */
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)
