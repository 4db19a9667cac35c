/*
 * Sorts saved media list states with SortComparator kind 4 and expects newest first by date. The
 * three items share one empty fragment state, because only their dates matter here.
 */
package app.pool

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedMediaListState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SortComparatorTest {

    /**
     * Reads a SavedState back from a parcel that holds only a null bundle, which yields a state
     * with nothing saved.
     */
    private fun emptyFragmentState(): Fragment.SavedState {
        val parcel = Parcel.obtain()
        parcel.writeBundle(null)
        parcel.setDataPosition(0)
        return Fragment.SavedState.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun savedMediaListStatesSortNewestFirst() {
        val state = emptyFragmentState()
        val items = listOf(
            SavedMediaListState.Item("old", Date(1_000), state),
            SavedMediaListState.Item("new", Date(3_000), state),
            SavedMediaListState.Item("mid", Date(2_000), state)
        )
        // Dates 1000, 3000 and 2000 ms sort as 3000, 2000, 1000, which gives the keys new, mid,
        // old.
        assertEquals(listOf("new", "mid", "old"), items.sortedWith(SortComparator(4)).map { it.key })
    }
}
