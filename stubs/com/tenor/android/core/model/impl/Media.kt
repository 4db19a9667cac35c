// Stand-in for com.tenor.android.core.model.impl.Media of Tenor's Android SDK (not served here): one
// file of a Result in one format: its URL and its width and height in pixels.
package com.tenor.android.core.model.impl

import java.io.Serializable

open class Media(val url: String? = null, val dims: List<Int>? = null) : Serializable
