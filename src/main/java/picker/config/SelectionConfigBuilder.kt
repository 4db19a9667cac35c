package picker.config

import android.os.Bundle
import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius
import com.galdafen.droid.picker.ui.data.config.MediaSelectionConfig

/**
 * Builder of the selection sheet's config. Defaults are the picker core's: the default item
 * margin, corners rounded at 10%, video frames taken at 30%, type icons and titles shown and
 * durations hidden.
 */
class SelectionConfigBuilder {
    val extras: Bundle = Bundle()
    var itemMargin: Int? = null
    var cornerRadius: CornerRadius = CornerRadius(false, 0.1f, 0f, 0f, 0f, 0f, 0f)
    var videoFramePercent: Float = 0.3f
    var showDuration: Boolean = false
    var showTypeIcon: Boolean = true
    var showTitle: Boolean = true

    fun build(): MediaSelectionConfig = MediaSelectionConfig(
        Bundle(extras), itemMargin, cornerRadius, videoFramePercent.coerceIn(0f, 1f), showDuration, showTypeIcon, showTitle
    )
}
