package filter

import android.content.Context
import com.galdafen.droid.gifmaker.R
import org.json.JSONArray

/**
 * Makes the filter list of the editor from the raw filter_groups resource: one group per entry
 * (its "group-name" and "items"). Each item keeps its whole JSON object as the filter it applies;
 * an item that holds nothing but its name applies no filter (null). Every filter starts at full
 * strength.
 */
class FilterMaker(context: Context) {

    /** The groups in file order. */
    val filterGroups: List<FilterCategoryItem> = run {
        val text = context.resources.openRawResource(R.raw.filter_groups).bufferedReader().use { it.readText() }
        val groups = JSONArray(text)
        (0 until groups.length()).map { i ->
            val group = groups.getJSONObject(i)
            val items = group.getJSONArray("items")
            FilterCategoryItem(group.getString("group-name"), (0 until items.length()).map { j ->
                val item = items.getJSONObject(j)
                FilterItem(item.getString("name"), if (item.length() > 1) item.toString() else null, 1.0f)
            })
        }
    }
}
