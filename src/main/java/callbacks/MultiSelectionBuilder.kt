package callbacks

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.config.selection.`Selection$MultiSelection`

/**
 * Builder of a multi-selection config: enabled unless turned off, with an optional limit of
 * selected items (null for none) and optional extras.
 */
class MultiSelectionBuilder {
    val extras: Bundle = Bundle()
    var enabled: Boolean = true
    var maxSelectedCount: Int? = null

    /** The limit of selected items, under the name the picker tab sets it by. */
    var maxCount: Int?
        get() = maxSelectedCount
        set(value) {
            maxSelectedCount = value
        }

    fun build(): `Selection$MultiSelection` = `Selection$MultiSelection`(Bundle(extras), enabled, maxSelectedCount)
}
