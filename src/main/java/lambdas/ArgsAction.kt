package lambdas

import android.os.Bundle
import picker.MediaPickerArgs

/**
 * Writes a picker's arguments into a fragment's argument bundle. Kind 14: the [MediaPickerArgs]
 * under the keys the local media picker reads (extra_request, extra_config, extra_media_theme,
 * extra_fragment_result_request_key).
 */
class ArgsAction(private val kind: Int, private val value: Any?) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            14 -> {
                val args = value as MediaPickerArgs
                bundle.putParcelable("extra_request", args.request)
                bundle.putParcelable("extra_config", args.config)
                bundle.putParcelable("extra_media_theme", args.theme)
                bundle.putString("extra_fragment_result_request_key", args.tag)
            }

            else -> throw IllegalArgumentException("Unknown argument action kind $kind")
        }
    }
}
