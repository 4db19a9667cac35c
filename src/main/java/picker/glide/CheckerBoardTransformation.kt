/*
 * A Glide transformation that returns a copy of the bitmap drawn over a two-color checkerboard, so
 * transparent areas of the image show the pattern.
 */
package picker.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.ui3.CheckerboardConfig
import app.ui3.CheckerboardDrawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CheckerBoardTransformation : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the same for every instance, so Glide's disk cache treats all outputs of this
        // transformation as interchangeable. Editing the string invalidates them.
        val id = "picker.CheckerBoardGlideTransformation"
        messageDigest.update(id.toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The output matches the input's size, and outWidth and outHeight are not used.
        val result = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val lightColor = Color.parseColor("#C8C8C8")
        val darkColor = Color.parseColor("#FAFAFA")
        val checkerConfig = CheckerboardConfig(lightColor, darkColor)
        val drawable = CheckerboardDrawable(checkerConfig)
        drawable.setBounds(0, 0,  toTransform.width,  toTransform.height)
        drawable.draw(canvas)
        canvas.drawBitmap( toTransform, 0F, 0F, paint)
        return result
    }
}
