/*
 * Holds the views of the local file list tab's layout: inflate builds the layout and passes its
 * root to bind, which finds the collection list and both containers by id.
 */
package app.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galdafen.droid.gifmaker.R

/** View binding of the local file list tab (layout picker3_file_list). */
class FileListBinding private constructor(
    private val rootView: FrameLayout,
    val collectionList: RecyclerView,
    val collectionContainer: FrameLayout,
    val searchContainer: FrameLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FileListBinding {
            val root = inflater.inflate(R.layout.picker3_file_list, parent, attachToParent)
            // With attachToParent, inflate returns the parent, so the new root is taken as the
            // parent's last child, where it was just added.
            return bind(if (attachToParent) (parent as ViewGroup).getChildAt(parent.childCount - 1) else root)
        }

        /**
         * The view must be a FrameLayout root, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FileListBinding = FileListBinding(
            view as FrameLayout,
            view.findViewById(R.id.picker3_collection_list),
            view.findViewById(R.id.picker3_collection_container),
            view.findViewById(R.id.picker3_search_container)
        )
    }
}
