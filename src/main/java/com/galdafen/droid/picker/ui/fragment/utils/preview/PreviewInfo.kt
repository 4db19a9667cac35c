/*
 * Records where an item sits relative to a preview FrameLayout, together with its MediaFile.
 * createPreviewInfo measures the view through Position.create and wraps the resulting Position
 * with the file. Both classes are Parcelable and kept under @Keep, so they can travel in bundles.
 */
package com.galdafen.droid.picker.ui.fragment.utils.preview

import android.graphics.Rect
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PreviewInfo(
    val position: Position,
    val mediaFile: MediaFile
) : Parcelable {

    companion object {

        fun createPreviewInfo(
            view: FrameLayout,
            mediaFile: MediaFile,
            contentRect: Rect?
        ): PreviewInfo {
            return Position.create(view, contentRect).toPreviewInfo(mediaFile)
        }

        private fun Position.toPreviewInfo(mediaFile: MediaFile): PreviewInfo {
            return PreviewInfo(
                position = this,
                mediaFile = mediaFile
            )
        }

    }

    @Keep
    @Parcelize
    data class Position(
        val itemRect: Rect?,
        val itemCenterX: Float,
        val itemCenterY: Float,
        val previewViewRect: Rect,
        val previewViewCenterX: Float,
        val previewViewCenterY: Float
    ) : Parcelable {

        companion object {

            // Item center is relative to the visible area of the preview view; without an item rect it is the view's center
            fun create(view: FrameLayout, contentRect: Rect?): Position {
                // The view's centers are in its own coordinates, half its width and height; for
                // example, a 1080x1920 view gives 540 and 960.
                val previewViewCenterX = view.width / 2f
                val previewViewCenterY = view.height / 2f
                val previewViewRect = Rect()
                // The visible area comes back in screen coordinates, and its left and top shift
                // the item's global center into view space; for example, an item center x of 600
                // with left 60 gives 540.
                view.getGlobalVisibleRect(previewViewRect)

                return Position(
                    itemRect = contentRect,
                    itemCenterX = contentRect?.centerX()?.toFloat()?.minus(previewViewRect.left)
                        ?: previewViewCenterX,
                    itemCenterY = contentRect?.centerY()?.toFloat()?.minus(previewViewRect.top)
                        ?: previewViewCenterY,
                    previewViewRect = previewViewRect,
                    previewViewCenterX = previewViewCenterX,
                    previewViewCenterY = previewViewCenterY
                )
            }

        }
    }
}
