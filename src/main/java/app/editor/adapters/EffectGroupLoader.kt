/*
 * Produces one of two values for a FilterFragment, chosen by loadMode when invoked. Mode 0 returns
 * the editor view model for the fragment's activity. Any other mode reads the filter_groups raw
 * JSON resource and builds the list of filter categories. The result is returned as Any?, so
 * callers cast it to the type of their mode. Work is redone on each call, with nothing cached.
 */
package app.editor.adapters

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import filters.FilterCategoryItem
import filters.FilterItem
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.util.ArrayList
import org.json.JSONArray

class EffectGroupLoader(val fragment: FilterFragment, val loadMode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (loadMode) {
            0 -> {
                return EditorViewModel.createEditorViewModel(fragment.requireActivity())
            }
            else -> {
                val context = fragment.requireContext()
                val resourceId = R.raw.filter_groups
                val ins = context.resources.openRawResource(resourceId)
                val writer: Writer = StringWriter()
                // The resource is copied into a string 1024 characters at a time, and the input
                // stream is closed in finally whether or not reading fails. An IOException during
                // reading is only printed, so parsing continues with the text collected so far.
                val buffer = CharArray(1024)
                try {
                    val reader: Reader = BufferedReader(InputStreamReader(ins, "UTF-8"))
                    var n: Int
                    while (reader.read(buffer).also { n = it } != -1) {
                        writer.write(buffer, 0, n)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        ins.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val jsonString = writer.toString()

                // Parsing expects a top-level array of group objects. Each needs a "group-name"
                // string and an "items" array whose objects carry a "name". org.json throws
                // JSONException when any of these is missing.
                val parentArray = JSONArray(jsonString)

                val list = parentArray.length()
                val items: MutableList<FilterCategoryItem> = ArrayList()
                for (i in 0 until list) {
                    val temp = parentArray.getJSONObject(i)
                    val effectItems: MutableList<FilterItem> = ArrayList()
                    val tempItems = temp.getJSONArray("items")
                    for (j in 0 until tempItems.length()) {
                        val effectObject = tempItems.getJSONObject(j)
                        val name = effectObject.getString("name")
                        // Each FilterItem keeps its display name plus the whole JSON text of its
                        // item object as the effect definition.
                        val effect = effectObject.toString()
                        effectItems.add(FilterItem(name, effect))
                    }
                    // Both sides are lowercased, so groups named "Glitch" or "glitch" are skipped
                    // too; all other groups keep their order from the file.
                    val name = temp.getString("group-name")
                    // The glitch group is left out
                    if (name.lowercase() != "GLITCH".lowercase()) {
                        items.add(FilterCategoryItem(effectItems, name))
                    }
                }
                return items
            }
        }
    }
}
