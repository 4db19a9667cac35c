/*
 * Groups stateless one-line wrappers that forward straight to platform calls on MenuItem,
 * TextView, ViewConfiguration and Icon, plus a file move that turns failure into a Boolean. No
 * wrapper keeps state or depends on another, so they can be called in any order.
 */
package app.compat

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.view.MenuItem
import android.view.ViewConfiguration
import android.widget.TextView
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

internal object CompatUtils {
    fun setAlphabeticShortcut(item: MenuItem, shortcut: Char, modifiers: Int) {
        item.setAlphabeticShortcut(shortcut, modifiers)
    }

    fun setNumericShortcut(item: MenuItem, shortcut: Char, modifiers: Int) {
        item.setNumericShortcut(shortcut, modifiers)
    }

    fun setContentDescription(item: MenuItem, contentDescription: CharSequence?) {
        item.contentDescription = contentDescription
    }

    fun setTooltipText(item: MenuItem, tooltipText: CharSequence?) {
        item.tooltipText = tooltipText
    }

    fun setIconTintList(item: MenuItem, tintList: ColorStateList?) {
        item.iconTintList = tintList
    }

    fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode?) {
        item.iconTintMode = tintMode
    }

    /**
     * Moves with REPLACE_EXISTING, so an existing dstFile is overwritten; any IOException, such as
     * a missing source, yields false, while other exceptions reach the caller.
     */
    fun moveFile(srcFile: File, dstFile: File): Boolean {
        return try {
            Files.move(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Turns on uniform auto-sizing from 1 up to maxSize in steps of 1, measured in the unit the
     * final argument selects.
     */
    fun setAutoSizeTextSize(textView: TextView, maxSize: Int) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(
            1, maxSize, 1, 0,
        )
    }

    fun getHorizontalScrollFactor(config: ViewConfiguration): Float {
        return config.scaledHorizontalScrollFactor
    }

    fun getVerticalScrollFactor(config: ViewConfiguration): Float {
        return config.scaledVerticalScrollFactor
    }

    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap)
    }
}
