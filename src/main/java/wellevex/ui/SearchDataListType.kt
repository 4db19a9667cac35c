/*
 * Fixes JsonType's type argument to List<SearchData>, keeping the element type in this class's
 * generic superclass.
 */
package wellevex.ui

import app.json.JsonType
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData

class SearchDataListType : JsonType<List<SearchData>>()
