package com.talletia.customviews.imageview

import android.content.Context
import android.util.AttributeSet

/**
 * A [RoundedImageView] as tall as it is wide (8dp corners): the preview cells of the tag and
 * colour lists.
 */
class RoundedSquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
