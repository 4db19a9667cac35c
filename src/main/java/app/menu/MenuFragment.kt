/*
 * Builds a horizontal menu with one entry per AlignMode value except TIMELINE, taking each entry's
 * title and icon from resource arrays at that value's position, and shows it through
 * MultiViewAdapter in the binding's second list. The host context is cast to MenuHost on attach
 * and the callback is cleared on detach, so callback is non-null only while the fragment is
 * attached.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.adapters.MultiViewAdapter
import app.binding.RecyclerPairBinding
import app.dispatch2.LayoutChangeListener
import app.media2.excludeEdgeGestures
import menudata.OptionItem
import editoption.AlignMode

class MenuFragment : Fragment() {

    var callback: MenuHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host context does not implement MenuHost.
        callback = context as MenuHost
    }

    private lateinit var binding: RecyclerPairBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerPairBinding.inflate(inflater)

        val optionItems = ArrayList<OptionItem<Int?>>()
            .let { list ->
                val array = resources.getStringArray(R.array.option_titles)
                val icons = resources.obtainTypedArray(R.array.main_option_icons)

                // Titles and icons are read at the enum's own index, so skipping TIMELINE leaves
                // its array slot unused rather than shifting later entries, and both arrays need
                // at least this many items.
                val limit = AlignMode.values().size
                for (status in 0 until limit) {
                    // TIMELINE has no entry in this menu
                    if (AlignMode.values()[status] == AlignMode.TIMELINE) continue

                    // getResourceId falls back to 0 when the icon slot is missing or holds no
                    // resource.
                    OptionItem(array[status], icons.getResourceId(status, 0)).let(list::add)
                }
                // The TypedArray is recycled only after the loop, because no icons may be read
                // from it once it is recycled.
                icons.recycle()
                list
            }

        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = MultiViewAdapter(
                optionItems, this@MenuFragment,
            )

            excludeEdgeGestures()
            addOnLayoutChangeListener(LayoutChangeListener(3, this))
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        callback = null
    }
}
