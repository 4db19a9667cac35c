package picker.config

import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import layout.LayoutActions
import paging.PagingConfigBuilder

/**
 * The name argument is accepted but never stored or used.
 */
internal class ListConfigBuilder(name: String) {
    var layout: LayoutBase = LayoutBase.list(LayoutActions.list)

    var paging: PagingConfigCompat = PagingConfigBuilder().build()
}
