/*
 * Fills a ContentValues with the metadata of a captured media item, for use as a lambda that
 * receives the values. Duration, size, dimensions, orientation and MIME type come from constructor
 * arguments, while title and description are produced by the captured media using the fragment's
 * context.
 */
package app.factory

import android.content.ContentValues
import android.provider.MediaStore
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia

internal class CapturedMediaValuesUpdater(private val duration: Long, private val size: Long, private val width: Int, private val height: Int, private val orientation: Int, private val captureInfo: CapturedMedia, private val fragment: MediaFragmentCore, private val mimeType: String) :
    Function1<ContentValues, Unit> {
    override fun invoke(p1: ContentValues) {
        with(p1) {
            // Columns are written under the Images column names whatever the captured media type
            // is.
            put(
                MediaStore.Images.ImageColumns.DURATION, duration
            )
            put(
                MediaStore.Images.ImageColumns.SIZE, size
            )
            put(
                MediaStore.Images.ImageColumns.WIDTH, width
            )
            put(
                MediaStore.Images.ImageColumns.HEIGHT,
                height
            )
            put(
                MediaStore.Images.ImageColumns.ORIENTATION, orientation
            )
            // Title and description are read from captureInfo when invoked, with the fragment's
            // context at that moment.
            put(
                MediaStore.Images.ImageColumns.TITLE, captureInfo.getTitle(
                    fragment.context
                )
            )
            put(
                MediaStore.Images.ImageColumns.DESCRIPTION, captureInfo.getDescription(
                    fragment.context
                )
            )
            put(
                MediaStore.Images.ImageColumns.MIME_TYPE, mimeType
            )
        }
    }
}
