package app.content

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData
import com.google.gson.Gson

/**
 * What the AI GIF screen's bottom sheet shows, bound by the sheet: [type] 3 lists the selected
 * keywords ([itemsOrAdapter] is that live list, [adapterOrHistories] its adapter); any other type
 * lists the saved searches ([adapterOrHistories] the histories newest first, [itemsOrAdapter] their
 * adapter). [handler] is told when a keyword is selected (true) or deselected (false).
 */
class BottomSheetContent private constructor(
    val context: AiGifGeneratorActivity,
    val type: Int,
    var itemsOrAdapter: Any?,
    val handler: (Keyword, Boolean) -> Unit
) : sheets.BottomSheetContent {

    /** The sheet's view binding, set by the sheet when it inflates the content. */
    var binding: Any? = null

    var adapterOrHistories: Any? = null

    /** The saved searches sheet. */
    constructor(activity: AiGifGeneratorActivity, handler: (Keyword, Boolean) -> Unit) :
        this(activity, 0, null, handler)

    /** The selected keywords sheet, over the activity's live list of them. */
    constructor(
        activity: AiGifGeneratorActivity,
        selectedKeywords: List<Keyword>,
        handler: (Keyword, Boolean) -> Unit
    ) : this(activity, 3, selectedKeywords, handler)

    /** A keyword tapped in the keyword list: a selected one is deselected, any other selected. */
    override fun onKeywordSelected(keyword: Keyword) {
        val selected = (itemsOrAdapter as? List<*>)?.contains(keyword) == true
        handler(keyword, !selected)
        (adapterOrHistories as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
    }

    /** Shows the histories list as it stands now. */
    fun refreshHistory() {
        (itemsOrAdapter as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
    }

    /**
     * Removes a saved search from the list and from the saved histories, which are stored oldest
     * first (the list shows them newest first).
     */
    fun deleteHistory(searchData: SearchData) {
        @Suppress("UNCHECKED_CAST")
        val histories = adapterOrHistories as MutableList<Any?>
        histories.remove(searchData)
        val stored = histories.reversed()
        (context as Context).getSharedPreferences("AI_GIF_Generator_Prefs", 0).edit()
            .putString("all_search_data_json", Gson().toJson(stored))
            .apply()
        refreshHistory()
    }
}
