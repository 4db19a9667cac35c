/*
 * A MaterialButton that sizes itself to its icon and forces a square shape. It drops icon padding
 * and vertical insets. onMeasure computes a size from the padding plus iconSize, with a
 * density-based minimum, and passes one shared spec for both axes. onSizeChanged then sets
 * cornerRadius to half the final width, so the square becomes a circle.
 */
package com.galdafen.droid.common.widget.button

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import kotlin.math.max

// R.attr.iconButtonStyle is the default style attribute
class IconButton(
    context: Context,
    attrs: AttributeSet?,
) : MaterialButton(context, attrs, R.attr.iconButtonStyle) {
    /**
     * Three density-independent pixels converted to pixels and truncated; e.g. at density 2.75
     * this gives 8.
     */
    private val minimumSizeLazy = lazy { (3 * context.resources.displayMetrics.density).toInt() }
    private val minimumSize: Int get() = minimumSizeLazy.value

    init {
        // With icon padding and the top and bottom insets cleared, the icon is the only content,
        // which matches the size onMeasure computes.
        setIconPadding(0)
        setInsetTop(0)
        setInsetBottom(0)
        minWidth = minimumSize
        minHeight = minWidth
        iconGravity = 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Text is ignored here: the wanted size is the padding on both sides plus iconSize, e.g.
        // 12 + 12 + 24 = 48, raised to minWidth or minHeight if smaller.
        var width = paddingStart + paddingEnd + iconSize
        var height = paddingTop + paddingBottom + iconSize

        if (width < minWidth) {
            width = minWidth
        }

        if (height < minHeight) {
            height = minHeight
        }

        val newWidthMeasureSpec: Int
        val newHeightMeasureSpec: Int

        // AT_MOST caps the wanted width at the parent's limit, and UNSPECIFIED keeps it as is.
        // Both become EXACTLY so super.onMeasure takes this size; an EXACTLY spec from the parent
        // passes through unchanged.
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> {
                width = MeasureSpec.getSize(widthMeasureSpec).let {
                    if (it > width) width else it
                }
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            }
            MeasureSpec.UNSPECIFIED -> {
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            }
            else -> newWidthMeasureSpec = widthMeasureSpec
        }

        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> {
                height = MeasureSpec.getSize(heightMeasureSpec).let {
                    if (it > height) height else it
                }
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
            MeasureSpec.UNSPECIFIED -> {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
            else -> newHeightMeasureSpec = heightMeasureSpec
        }

        // The larger spec is used for both sides so the button stays square.
        val newSize = max(newWidthMeasureSpec, newHeightMeasureSpec)

        // Both specs are EXACTLY at this point, so max picks the larger size; e.g. width 48 and
        // height 40 give a 48×48 button.
        super.onMeasure(newSize, newSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the width rounds the corners fully once measure has made w equal h; e.g. 48 gives
        // radius 24.
        cornerRadius = w / 2
    }
}
