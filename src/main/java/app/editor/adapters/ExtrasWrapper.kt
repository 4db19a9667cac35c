package app.editor.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import app.helpers.FilterParser
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import filter.FilterData
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest

/**
 * The Glide transformation of a filter list thumbnail: draws the image through the colour matrix
 * of [filterData]'s filter at its strength. A filter without JSON (none), or whose JSON gives no
 * colour matrix, leaves the image as it is, as the editor's preview does.
 */
class ExtrasWrapper(private val filterData: FilterData) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val json = filterData.filterData ?: return toTransform
        val filter = try {
            FilterParser.parse(JSONObject(json))
        } catch (e: JSONException) {
            return toTransform
        }
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(filter.colorMatrix(filterData.opacity))
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID:${filterData.opacity}:${filterData.filterData}".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ExtrasWrapper && other.filterData == filterData

    override fun hashCode(): Int = ID.hashCode() * 31 + filterData.hashCode()

    companion object {
        private const val ID = "app.editor.adapters.ExtrasWrapper"
    }
}
