package browse

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.LoadParams

/**
 * Lists the GIF categories a repository loads; the adapter shows each category by its text.
 */
class CategoryBrowser(@JvmField val adapter: Adapter) {

    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        val items = ArrayList<Any?>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]?.toString()
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /** Ends the load of [params], whether a page arrived or not. */
        @JvmStatic
        fun finishLoading(state: BrowserState, browser: CategoryBrowser, params: LoadParams) {
            params.inFlight = false
            state.loading = false
        }
    }
}
