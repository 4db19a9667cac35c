/*
 * Collects optional layout, selection, paging and media-preview settings for a MediaListConfig.
 * Each field stays null until assigned, and build replaces every null with a default. The
 * companion's applySingleSelection extension assigns selection from EmptySelectionAction and must
 * be called before build to take effect.
 */
package picker.config

import callbacks.Callback
import callbacks.noOpCallback as NoOpCallback
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import com.galdafen.droid.picker.ui.data.config.selection.SelectionConfig
import layout.LayoutActions

class PickerConfigBuilder {

    companion object {
        fun PickerConfigBuilder.applySingleSelection() {
            // EmptySelectionAction changes nothing on the new Callback, so the selection is built
            // from its untouched state.
            val builder = Callback().apply(EmptySelectionAction)
            selection = builder.build()
        }
    }

    /**
     * Null marks a setting as unset, and assigning null again restores the default on the next
     * build.
     */
    var layout: LayoutBase? = null

    var selection: SelectionConfig? = null

    var paging: PagingConfigCompat? = null

    var enabled: Boolean? = null

    /**
     * Unset fields fall back to a grid layout, a no-op selection and no media preview. The default
     * paging uses 50, 150 (50×3) and 450 (150×3).
     */
    fun build(): MediaListConfig {
        return MediaListConfig(
            layout = layout ?: LayoutBase.create(LayoutActions.grid),
            selection = selection ?: Callback().apply(NoOpCallback).build(),
            pagingConfigCompat = paging ?: PagingConfigCompat(
                50, 50 * 3, true, 50 * 3 * 3, Int.MAX_VALUE, Int.MIN_VALUE
            ),
            mediaPreview = enabled ?: false
        )
    }
}
