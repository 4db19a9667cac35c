// Stand-in for the minified constants of Glide's DiskCacheStrategy as the callers name them: NONE
// keeps nothing on disk, DEFAULT is Glide's own default (AUTOMATIC).
package app.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

object CacheStrategyOption {
    @JvmField
    val NONE: DiskCacheStrategy = DiskCacheStrategy.NONE

    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
