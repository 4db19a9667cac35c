// Stand-in for the minified name z9.m_2 of com.bumptech.glide.load.engine.DiskCacheStrategy: its
// strategies under their minified field names, handing on to Glide's own.
package z9

import com.bumptech.glide.load.engine.DiskCacheStrategy

object m_2 {
    @JvmField val a: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField val b: DiskCacheStrategy = DiskCacheStrategy.NONE
    @JvmField val c: DiskCacheStrategy = DiskCacheStrategy.DATA
    @JvmField val d: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
    @JvmField val e: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
