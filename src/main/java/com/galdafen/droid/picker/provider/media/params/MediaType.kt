/*
 * Enumerates the kinds of media the picker tells apart.
 */
package com.galdafen.droid.picker.provider.media.params

import androidx.annotation.Keep

@Keep
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
