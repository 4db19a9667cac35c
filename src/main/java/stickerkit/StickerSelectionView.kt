package stickerkit

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.galdafen.droid.sticker.StickerView
import stickers.Sticker
import stickers.StickerActionButton

/**
 * The layer of a sticker view above its stickers: the border of the selected sticker, its action
 * buttons (delete at the top-left corner, scale and turn at the bottom-right one) and, while the
 * sticker is being moved, the lines it has snapped to. The buttons are placed here, on the
 * corners drawn, and take no touch while they are not shown.
 */
class StickerSelectionView(private val stickerView: StickerView) : View(stickerView.context) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val borderPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sticker = stickerView.currentSticker
        val shown = sticker != null && sticker !in stickerView.selectionHiddenStickers
        val w = stickerView.width
        val h = stickerView.height
        if (sticker == null || !shown || w == 0 || h == 0) {
            hideButton(stickerView.deleteActionButton)
            hideButton(stickerView.scaleRotateActionButton)
            return
        }
        // Corners of the sticker in view pixels: top-left, top-right, bottom-right, bottom-left.
        val corners = floatArrayOf(
            0f, 0f, sticker.width.toFloat(), 0f,
            sticker.width.toFloat(), sticker.height.toFloat(), 0f, sticker.height.toFloat(),
        )
        sticker.getMatrix(w, h).mapPoints(corners)
        if (stickerView.selectionViewEnabled) {
            borderPath.reset()
            borderPath.moveTo(corners[0], corners[1])
            for (i in 2 until corners.size step 2) borderPath.lineTo(corners[i], corners[i + 1])
            borderPath.close()
            borderPaint.color = stickerView.selectionBorderColor
            borderPaint.strokeWidth = stickerView.selectionBorderWidth
            canvas.drawPath(borderPath, borderPaint)
        }
        if (stickerView.actionButtonEnabled) {
            placeButton(stickerView.deleteActionButton, corners[0], corners[1], canvas)
            placeButton(stickerView.scaleRotateActionButton, corners[4], corners[5], canvas)
        } else {
            hideButton(stickerView.deleteActionButton)
            hideButton(stickerView.scaleRotateActionButton)
        }
        if (stickerView.moved && stickerView.snapEnabled) drawSnapLines(canvas, sticker)
    }

    private fun placeButton(button: StickerActionButton, x: Float, y: Float, canvas: Canvas) {
        button.centerX = x / stickerView.width
        button.centerY = y / stickerView.height
        button.rotation = 0f
        button.setScale(1f)
        button.draw(canvas, stickerView.width, stickerView.height)
    }

    /** A button of scale 0 has no area, so a touch can not land on it. */
    private fun hideButton(button: StickerActionButton) {
        button.setScale(0f)
    }

    private fun drawSnapLines(canvas: Canvas, sticker: Sticker) {
        val w = stickerView.width.toFloat()
        val h = stickerView.height.toFloat()
        linePaint.strokeWidth = stickerView.selectionBorderWidth
        if (sticker.centerX == 0.5f) drawCenterLine(canvas, w / 2f, 0f, w / 2f, h)
        if (sticker.centerY == 0.5f) drawCenterLine(canvas, 0f, h / 2f, w, h / 2f)
        val bounds = sticker.getBounds(stickerView.width, stickerView.height)
        linePaint.color = stickerView.snapBoundaryLineColor
        if (stickerView.isAtLeftEdge(bounds.left)) canvas.drawLine(0f, 0f, 0f, h, linePaint)
        if (stickerView.isAtRightEdge(bounds.right)) canvas.drawLine(w, 0f, w, h, linePaint)
        if (stickerView.isAtTopEdge(bounds.top)) canvas.drawLine(0f, 0f, w, 0f, linePaint)
        if (stickerView.isAtBottomEdge(bounds.bottom)) canvas.drawLine(0f, h, w, h, linePaint)
    }

    /** A center line with its shadow one line width below and to the right, so it shows on light frames too. */
    private fun drawCenterLine(canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float) {
        val offset = linePaint.strokeWidth
        linePaint.color = stickerView.snapCenterLineShadowColor
        canvas.drawLine(x0 + offset, y0 + offset, x1 + offset, y1 + offset, linePaint)
        linePaint.color = stickerView.snapCenterLineColor
        canvas.drawLine(x0, y0, x1, y1, linePaint)
    }
}
