/*
 * Model naming one frame in a bitmap disk cache; data-class equality lets it serve as a load key.
 */
package app.lorrelin

import app.ui2.BitmapDiskCache

data class GlideGifFrameData(val frameCache: BitmapDiskCache, val frameId:Int)
