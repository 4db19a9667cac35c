package tags

import android.view.View

/**
 * A panel of tags under a header that can be collapsed. While collapsed no tag is selected; the
 * toggle turns to show the state.
 */
class TagPanel(@JvmField val layout: Layout, private val toggle: View?, private val onTagSelected: (String?) -> Unit) {
    @JvmField var collapsed: Boolean = false
    @JvmField var selectedTag: String? = null

    /** The panel's views: its header row. */
    class Layout(@JvmField val header: Header)

    class Header(@JvmField val root: View)

    fun updateToggle() {
        toggle?.rotation = if (collapsed) 180f else 0f
    }

    fun selectTag(tag: String?) {
        selectedTag = tag
        onTagSelected(tag)
    }
}
