/*
 * Lays out a 3-column grid of 8 fixed 50×50 items with ItemSpacingDecoration(10, 2, 0) and reads
 * the decoration insets of each item. The rows are 0–2, 3–5 and 6–7. Only the short last row gets
 * a 10 px bottom gap, and in the first row only the third column gets a 10 px right gap.
 */
package app.gifmaker.editor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemSpacingDecorationTest {
    @Test
    fun gridGivesOnlyTheLastRowABottomGapWhenItIsNotFull() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        val manager = GridLayoutManager(context, 3)
        list.layoutManager = manager
        list.addItemDecoration(ItemSpacingDecoration(10, 2, 0))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(50, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 8
        }
        // Measuring and laying out at 300×1000 fits all three rows, so findViewByPosition finds
        // every item.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 300, 1000)

        val bottoms = (0 until 8).map { manager.getBottomDecorationHeight(manager.findViewByPosition(it)!!) }
        // Positions 6 and 7 form the partial last row (8 items in 3 columns leave 2), so only they
        // get the 10 px bottom gap.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 10, 10), bottoms)
        // In the first row only position 2, the last column, gets the right gap.
        assertEquals(listOf(0, 0, 10), (0 until 3).map { manager.getRightDecorationWidth(manager.findViewByPosition(it)!!) })
    }
}
