package com.galdafen.droid.common.widget.blurview

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container drawn blurred, [blurRadius] pixels wide; from Android 12 on, where the platform can
 * blur a view. Before that its content is drawn as it is.
 */
open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var blurRadius: Float = 16f * resources.displayMetrics.density
        set(value) {
            field = value
            applyBlur()
        }

    init {
        applyBlur()
    }

    private fun applyBlur() {
        if (Build.VERSION.SDK_INT >= 31) {
            setRenderEffect(
                if (blurRadius > 0f) RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP) else null
            )
        }
    }
}
