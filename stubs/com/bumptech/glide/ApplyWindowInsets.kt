// Stand-in for the minified default of a binding fragment's onBindingWindowInsets (a static helper
// in the minified com.bumptech.glide package, beside d_2.w): it checks both arguments, as the
// default handling does, and applies nothing else.
package com.bumptech.glide

import androidx.core.view.WindowInsetsCompat

/** The default window insets handling of a view binding: both must be set. */
fun Any.applyWindowInsets(windowInsets: WindowInsetsCompat) {
    d_2.w(this, windowInsets)
}
