/*
 * Runs one deferred view action on a FilterFragment, chosen by taskType: 0 scrolls to the selected
 * item, 1 scrolls the list to the selected group's index, and any other value hides the content
 * view.
 */
package app.editor.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class DeferredViewTask(val owner: FilterFragment, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> owner.scrollToSelectedItem()
            1 -> {
                val pos = owner.filterGroups.indexOf(owner.selectedGroup.get())
                (owner.binding.root as RecyclerView).scrollToPosition(pos)
            }
            else -> (owner.binding.contentView as ConstraintLayout).visibility = View.INVISIBLE
        }
    }
}
