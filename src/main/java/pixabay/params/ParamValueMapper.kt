/*
 * Maps a Pixabay request parameter to its raw value: mode 0 reads a PixabayLanguage's value, and
 * any other mode reads a PixabayVideoType's value.
 */
package pixabay.params

import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayVideoType

@JvmInline
value class ParamValueMapper(private val mode: Int) : (Any?) -> Any? {


    override fun invoke(value: Any?): Any? {

        return when (mode) {

            // A null argument, or one of the wrong type for the mode, makes the cast throw.
            0 -> (value as PixabayLanguage).value

            else -> (value as PixabayVideoType).value
        }
    }


    companion object {

        val LANGUAGE = ParamValueMapper(0)
        val VIDEO_TYPE = ParamValueMapper(1)

    }
}
