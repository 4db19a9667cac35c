package colors

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import com.galdafen.droid.common.utils.color.ColorStateListBuilder
import com.galdafen.droid.common.utils.color.ColorStateListCompat
import kotlin.math.roundToInt

/** [color] with its alpha set to [alpha] (0 to 1), e.g. 0.12 gives alpha 31. */
fun withAlpha(alpha: Float, color: Int): Int =
    ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).roundToInt())

/** The color state list that [action] describes by adding states to a builder, in order. */
fun toColorStateList(action: (ColorStateListBuilder) -> Any?): ColorStateList =
    ColorStateListCompat(emptyList()).copy { action(this) }.toColorStateList()

/** Colour helpers as one object, for callers that name them through it. */
object ColorTools {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int = colors.withAlpha(alpha, color)
}
