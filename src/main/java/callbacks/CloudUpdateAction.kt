package callbacks

import android.net.Uri
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import metadata.MetadataHolder

/**
 * Acts on a value a screen observes; [kind] selects what it does with [first] and [second]:
 * 5: a cloud GIF of the GIFs screen (fragment, holder) has been downloaded: its file uri is kept in
 * the holder and processed as the screen's picked video (no uri: nothing arrived yet).
 */
class CloudUpdateAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> {
                val uri = value as Uri? ?: return null
                val fragment = first as GifFragment
                (second as MetadataHolder).request = uri
                fragment.cameraUri = uri
                fragment.onVideoPicked()
            }
            else -> throw IllegalArgumentException("Unknown update kind $kind")
        }
        return null
    }
}
