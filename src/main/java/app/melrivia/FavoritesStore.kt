package app.melrivia

import android.content.SharedPreferences
import com.talletia.cloudgyf.DelegateManager
import com.talletia.cloudgyf.storage.b
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tenor.android.core.model.impl.Result
import java.lang.reflect.Type

/**
 * Favorites persistence (SharedPreferences + Gson) for tenor [Result] items keyed by GIF id.
 */
class FavoritesStore(
    val delegateManager: DelegateManager,
    val sharedPreferences: SharedPreferences
) {
    /**
     * Insertion order is kept, so favorites are saved and reloaded in the order they were added.
     */
    val favorites: LinkedHashMap<String, Result> = LinkedHashMap()
    val gson: Gson

    init {
        val gsonHolder = GsonBuilder()
        gsonHolder.b()
        gson = gsonHolder.create()
        val type: Type = ResultListTypeToken().getType()

        favorites.clear()
        try {
            // A missing key yields an empty string, which Gson maps to null; iterating it then
            // throws and leaves the map empty.
            val cache: List<Result> = gson.fromJson(sharedPreferences.getString("_fav_collections_", ""), type)
            for (result in cache) {
                // A later entry with the same id replaces the earlier one; an entry without an id
                // is skipped and the rest still load.
                val staticId = delegateManager.getIGyfDelegate(result).getId() ?: continue
                favorites[staticId] = result
            }
            // Saved once the whole list has loaded, so a failure part way never overwrites the
            // stored list with a part of it.
            saveFavorites()
        } catch (ignored: Exception) {
            // no fav
        }
    }

    fun saveFavorites() {
        val editor = sharedPreferences.edit()
        // commit() writes synchronously and replaces the whole stored list with the current map
        // values.
        editor?.putString("_fav_collections_", gson.toJson(favorites.values.toList()))?.commit()
    }
}
