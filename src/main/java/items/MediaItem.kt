package items

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.util.Size
import app.util2.className
import thumbnail.ThumbnailSource

/**
 * A generated test item: its thumbnail is drawn in memory as its [position] number on its
 * [accentColor], so it has no thumbnail URI.
 */
interface MediaItem : ThumbnailSource {
    val position: Int
    val accentColor: Int

    suspend fun getThumbnailBitmap(context: Context, size: Size?): Bitmap = drawThumbnail(size)

    override fun getThumbnailCacheKey(size: Size): String = thumbnailCacheKey(size)

    override fun getThumbnailUri(size: Size?): Uri? = null
}

private const val THUMBNAIL_DEFAULT_SIZE = 512

/** The item's thumbnail: its accent colour filled, its position number centred in white. */
fun MediaItem.drawThumbnail(size: Size?): Bitmap {
    val width = size?.width ?: THUMBNAIL_DEFAULT_SIZE
    val height = size?.height ?: THUMBNAIL_DEFAULT_SIZE
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = minOf(width, height) / 4f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
        color = Color.WHITE
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(accentColor)
        drawText(position.toString(), width / 2f, height / 2f - (text.ascent() + text.descent()) / 2f, text)
    }
    return bitmap
}

/** Everything the drawn thumbnail depends on: item class, size, colour and number. */
fun MediaItem.thumbnailCacheKey(size: Size): String =
    listOf(className, size.width, size.height, accentColor, position).joinToString(":")
