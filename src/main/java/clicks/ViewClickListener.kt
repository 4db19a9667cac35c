package clicks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.BottomSheetContent
import app.ui.sheet.HistorySheet
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.google.gson.Gson

/**
 * A click by [kind]; 9 is the history sheet's clear action: the selected keywords sheet (type 3)
 * deselects every keyword, the saved searches sheet forgets every search. The action then hides
 * itself, as there is nothing left to clear.
 */
class ViewClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            9 -> {
                val sheet = target as HistorySheet
                val content = sheet.payload as BottomSheetContent? ?: return
                if (content.type == 3) {
                    // A copy, since deselecting takes each keyword out of the live list.
                    val selected = ArrayList((content.itemsOrAdapter as List<*>).filterIsInstance<Keyword>())
                    for (keyword in selected) content.handler(keyword, false)
                    (content.adapterOrHistories as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (content.adapterOrHistories as MutableList<Any?>).clear()
                    (content.context as Context).getSharedPreferences("AI_GIF_Generator_Prefs", 0).edit()
                        .putString("all_search_data_json", Gson().toJson(emptyList<Any>()))
                        .apply()
                    content.refreshHistory()
                }
                v.visibility = View.GONE
            }
            else -> throw IllegalStateException("No click action of kind $kind")
        }
    }
}
