package app.template

import android.graphics.Color
import textdrawable.OutlinedTextDrawable

/**
 * One text style offered on the template page: fill and stroke colours, a shadow, and the outline
 * layers drawn under the text (none for plain text).
 */
class TemplateItem(
    val fillColors: Array<Int>,
    val strokeColors: Array<Int>? = null,
    val strokeWidth: Float = 0f,
    val shadowColor: Int? = null,
    val shadowRadius: Float = 0f,
    val outlineLayers: List<TemplateItem> = emptyList(),
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
) {

    /** A drawable showing this style on [PREVIEW_TEXT]; its outline layers become its children. */
    fun toTextData(): OutlinedTextDrawable {
        val drawable = OutlinedTextDrawable()
        drawable.children = outlineLayers.map { it.toTextData() }
        drawable.setSuspendedState(true)
        drawable.text = PREVIEW_TEXT
        drawable.fillColors = fillColors
        drawable.strokeColors = strokeColors
        drawable.strokeWidth = strokeWidth
        drawable.setShadow(shadowRadius, 0f, 0f, shadowColor)
        drawable.offsetX = offsetX
        drawable.offsetY = offsetY
        drawable.setSuspendedState(false)
        return drawable
    }

    companion object {
        const val PREVIEW_TEXT = "Aa"

        /** The page's styles: plain, stroked, shadowed, and two outlined ones. */
        fun defaults(): ArrayList<TemplateItem> = arrayListOf(
            TemplateItem(arrayOf(Color.WHITE)),
            TemplateItem(arrayOf(Color.WHITE), arrayOf(Color.BLACK), 6f),
            TemplateItem(arrayOf(Color.YELLOW), shadowColor = Color.BLACK, shadowRadius = 8f),
            TemplateItem(
                arrayOf(Color.WHITE),
                outlineLayers = listOf(TemplateItem(arrayOf(Color.BLACK), arrayOf(Color.BLACK), 10f, offsetX = 4f, offsetY = 4f))
            ),
            TemplateItem(
                arrayOf(Color.BLACK),
                outlineLayers = listOf(TemplateItem(arrayOf(Color.WHITE), arrayOf(Color.WHITE), 12f))
            ),
        )
    }
}
