/*
 * Builds a MediaCollectionConfig whose id is the given name; the layout starts as a list layout
 * and paging starts as a default PagingConfigBuilder result, and either can be reassigned before
 * build.
 */
package picker.config

import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import layout.LayoutActions
import paging.PagingConfigBuilder

/**
 * The name becomes the id of the collection config it builds.
 */
class ListConfigBuilder(private val name: String?) {
    var layout: LayoutBase = LayoutBase.list(LayoutActions.list)

    var paging: PagingConfigCompat = PagingConfigBuilder().build()

    /**
     * Each call creates a new config from the current property values, so later changes do not
     * alter configs already built.
     */
    fun build(): MediaCollectionConfig = MediaCollectionConfig(name, layout, paging)
}
