package tagscreen

import android.widget.TextView
import taglist.TagAdapter

/** The tag panel's views: the text of the tag being entered. */
class TagPanelBinding(@JvmField val tagText: TextView)

/** The panel where a tag is typed or picked from the category list. */
class TagPanel(@JvmField val binding: TagPanelBinding, @JvmField val tagAdapter: TagAdapter) {
    /** Puts [category] in the tag text and marks it in the list. */
    fun applyCategory(category: String) {
        binding.tagText.text = category
        tagAdapter.select(category, true)
    }
}

/** The layout that holds the tag panel. */
class TagLayout(@JvmField val tagPanel: TagPanel)

/** The holder of the category list, in its layout. */
class TagCategoryHolder(@JvmField val layout: Any)

/** The tag screen, with its tag panel. */
class TagScreen(@JvmField val tagPanel: TagPanel)
