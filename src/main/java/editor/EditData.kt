package editor

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The edits of the preview editor while it is open: the frame range, the crop (relative to the
 * frame size, and its ratio), the rotation and flips, and the speed. They reach the view model only
 * when the editor is confirmed, and survive recreation in the saved state.
 */
@Parcelize
data class EditData(
    var startIndex: Int,
    var endIndex: Int,
    var normalizedCropRect: RectF,
    var cropRatio: Float,
    var rotation: Float,
    var flippedHorizontally: Boolean,
    var flippedVertically: Boolean,
    var fps: Float,
) : Parcelable
