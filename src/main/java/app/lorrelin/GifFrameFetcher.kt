/*
 * Glide fetcher that reads one cached GIF frame bitmap from disk by its id and hands it to the
 * callback after shrinking it. The smaller of the requested width and height is the bound for the
 * scaled size. All the work runs synchronously inside loadData. Cancel and cleanup do nothing, so
 * there is nothing to release.
 */
package app.lorrelin

import android.graphics.Bitmap
import numbers.MathUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import kotlin.math.min

class GifFrameFetcher(val gifFrameData: GlideGifFrameData, val width : Int, val height : Int) : DataFetcher<Bitmap> {
    override fun cleanup() { }

    override fun getDataSource(): DataSource {
       return DataSource.LOCAL
    }

    override fun cancel() {

    }

    /**
     * If the frame is not cached, null is handed on, which fails the load.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        val cache = gifFrameData.frameCache
        val frame = gifFrameData.frameId
        val bitmap = cache.readBitmap(frame.toString())
        if(bitmap != null){
            //Scale bitmap
           val size = MathUtil.getScaledSizeWithinMax(bitmap.width, bitmap.height, min(width, height).toFloat())

            //Resize the original frame
            val resized = Bitmap.createScaledBitmap(bitmap, size.width, size.height, false)
            // createScaledBitmap can return the source itself when the size is unchanged, so
            // recycling it then would pass a dead bitmap to the callback.
            if(resized != bitmap){
                bitmap.recycle()
            }
            callback.onDataReady(resized)
        } else {
            callback.onDataReady(null)
        }
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

}
