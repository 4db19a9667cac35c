package app.player.events

import adapters.CategoryViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.gifmaker.font.FontPickerFragment
import app.render.BackgroundRenderer
import picker.support.PickerDispatcher

/**
 * A step posted until a list has been laid out; [kind] picks what it does at [index] of [target]:
 * 6: the category row [target] scrolls its list to [index];
 * 8: the font picker [target] selects its category tab [index] while it does not listen to its
 *    tabs, then listens again;
 * 9: the media picker [target] redraws the item at [index], whose selection changed;
 * 10: the background renderer [target] takes the solid colour [index] as its background, in place
 *     of any gradient or picture, and is set up again.
 */
class FilterAction(val target: Any, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> ((target as CategoryViewHolder).binding.recyclerView as RecyclerView).scrollToPosition(index)
            8 -> {
                val fragment = target as FontPickerFragment
                val tabs = fragment.categoryTab
                tabs.getTabAt(index)?.select()
                tabs.setScrollPosition(index, 0f, true)
                tabs.addOnTabSelectedListener(fragment)
            }
            9 -> ((target as PickerDispatcher).primary as RecyclerView).adapter?.notifyItemChanged(index)
            10 -> {
                val renderer = target as BackgroundRenderer
                renderer.backgroundColor = index
                renderer.gradientColors = null
                renderer.backgroundBitmap = null
                renderer.setup()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
