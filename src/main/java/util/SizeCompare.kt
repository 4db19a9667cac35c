package util

import android.util.Size

/**
 * Orders sizes by fit: a size is below another when it fits inside it (neither side larger), equal
 * when both sides match, and above it otherwise. So `requested <= Size(w, h)` asks whether an item of
 * w x h covers the request.
 */
operator fun Size.compareTo(other: Size): Int = when {
    width == other.width && height == other.height -> 0
    width <= other.width && height <= other.height -> -1
    else -> 1
}
