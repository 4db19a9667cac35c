package com.galdafen.droid.picker.provider.thumbnail

import androidx.annotation.Keep

/**
 * Contract for where a thumbnail's source lives, so a loader can pick how to fetch it; callers get
 * one of these three places.
 */
interface MediaThumbnail {
    /**
     * Type of place where thumbnail source can be found.
     */
    @Keep
    enum class SourceType {
        /**
         * The thumbnail source is available on disk.
         */
        DISK,

        /**
         * The thumbnail source is available on the memory.
         */
        MEMORY,

        /**
         * The thumbnail source is available on network.
         */
        NETWORK
    }
}
