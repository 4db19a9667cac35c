/*
 * Orders objects by a rule chosen by kind. Each kind casts both arguments to one expected type and
 * compares a single field, key or name, so an instance may only sort lists of that type; any other
 * element throws ClassCastException. Kinds 9 and 16 use natural order, and kinds 10 and 11 behave
 * the same.
 */
package app.pool

import android.view.View
import androidx.recyclerview.widget.B_2
import androidx.recyclerview.widget.r_2
import app.collections.OrderedItem
import app.extras.ExtrasKey
import app.extras.ExtrasWrapper
import app.layers.LayerEntry
import app.members.MemberOrder
import app.members.NamedMember
import app.panels.GifPanelController
import app.ranking.RankedItem
import app.sorting.VersionEntry
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedMediaListState
import insets.ViewUtils
import java.lang.reflect.Method

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // i starts at 1 and stays the answer when o1 belongs after o2: for kind 8 when o1 is
        // shallower, and for kind 15 on its two early returns.
        var i = 1
        return when (kind) {
            0 -> {
                val o1News = o1 as TabPagerAdapter
                val page = o2 as TabPagerAdapter
                o1News.position - page.position
            }
            1 -> {
                val o1View = o1 as View
                val page = o2 as View
                o1View.getTop() - page.getTop()
            }
            2 -> {
                val o1News = o1 as OrderedItem
                val page = o2 as OrderedItem
                Integer.compare(o1News.order, page.order)
            }
            3 -> {
                val o1News = o1 as RankedItem
                val page = o2 as RankedItem
                o1News.rank - page.rank
            }
            // Newest date first.
            4 -> compareValues((o2 as SavedMediaListState.Item).date, (o1 as SavedMediaListState.Item).date)
            // Reflected methods sort alphabetically by name, so overloads sharing a name compare
            // equal.
            5 -> compareValues((o1 as Method).getName(), (o2 as Method).getName())
            6 -> compareValues(((o1 as GifPanelController) as NamedMember).sortKey(), ((o2 as GifPanelController) as NamedMember).sortKey())
            7 -> {
                val e = MemberOrder.DEFAULT
                (e.invoke(o1, o2) as Number).toInt()
            }
            8 -> {
                val o1View = o1 as View
                val page = o2 as View
                // Traced: depths 5 and 3 give -1, so o1 comes first; equal depths give 0; depths 2
                // and 4 leave i at 1.
                val g = ViewUtils.depthOf(o1View)
                val g2 = ViewUtils.depthOf(page)
                // Higher views sort first.
                if (g > g2) {
                    i = -1
                } else if (!(g < g2)) {
                    i = 0
                }
                i
            }
            9 -> (o1 as Comparable<Any?>).compareTo(o2)
            // Map entries sort by their Int key ascending; compareValues puts a null key before
            // any number, and a non-Int key throws.
            10 -> compareValues((o1 as Map.Entry<*, *>).key as Int?, (o2 as Map.Entry<*, *>).key as Int?)
            11 -> compareValues((o1 as Map.Entry<*, *>).key as Int?, (o2 as Map.Entry<*, *>).key as Int?)
            12 -> compareValues((o1 as ExtrasWrapper).key, (o2 as ExtrasWrapper).key)
            13 -> compareValues((o1 as ExtrasKey).key, (o2 as ExtrasKey).key)
            // Ascending by the a field of each r_2.
            14 -> (o1 as r_2).a - (o2 as r_2).a
            15 -> {
                val o1New = o1 as B_2
                val page = o2 as B_2
                val view = o1New.d
                // Entries without a view go last; flagged entries go first.
                if ((view == null) != (page.d == null)) {
                    if (view == null) {
                        return i
                    }
                } else {
                    val flag = o1New.a
                    if (flag == page.a) {
                        // When both or neither have d and the flags match, larger b comes first,
                        // then smaller c: b of 5 against 3 gives -2, so o1 sorts first.
                        i = page.b - o1New.b
                        if (i != 0) {
                            return i
                        }
                        i = o1New.c - page.c
                        if (i != 0) {
                            return i
                        }
                        return 0
                    }
                    if (!flag) {
                        return i
                    }
                }
                -1
            }
            16 -> (o1 as Comparable<Any?>).compareTo(o2)
            17 -> {
                val l = o1 as Long
                val l2 = o2 as Long
                java.lang.Long.compare(l, l2)
            }
            18 -> {
                val o1News = o1 as LayerEntry
                val page = o2 as LayerEntry
                o1News.index - page.index
            }
            // Only the first element of each array counts, and an empty array throws.
            19 -> (o1 as IntArray)[0] - (o2 as IntArray)[0]
            else -> compareValues((o1 as VersionEntry).value, (o2 as VersionEntry).value)
        }
    }
}
