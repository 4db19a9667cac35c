package actions

import app.gallery.GifGalleryFragment
import theme.ThemeBuilder
import theme.getThemeColor

/**
 * Sets up a builder for a fragment. Kind 15: the GIF gallery's picker theme takes the app theme's
 * primary colour as its accent; the other colours are left for the gallery's defaults.
 */
class FragmentAction(private val kind: Int, private val fragment: Any) : Function1<Any, Unit> {
    override fun invoke(builder: Any) {
        when (kind) {
            15 -> {
                val themeBuilder = builder as ThemeBuilder
                themeBuilder.accentColor = getThemeColor((fragment as GifGalleryFragment).requireContext())
            }

            else -> throw IllegalArgumentException("Unknown fragment action kind $kind")
        }
    }
}
