package builder

import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayColor
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayImageType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage

/**
 * The API value of each request option, for joining a set of options into one query parameter.
 */
object LabelTransforms {
    val language: (PixabayLanguage) -> CharSequence = { it.value }
    val imageType: (PixabayImageType) -> CharSequence = { it.value }
    val color: (PixabayColor) -> CharSequence = { it.value }
}
