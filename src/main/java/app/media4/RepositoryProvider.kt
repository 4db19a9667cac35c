/*
 * Supplies an object chosen by kind: 0 builds a new TENOR DataRepositoryManager, 1 returns the
 * dataRepository of the owner's repositoryManager, and other kinds build a FavoritesStore over
 * private preferences.
 */
package app.media4

import android.content.Context
import app.melrivia.FavoritesStore
import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.DataRepositoryManager

class RepositoryProvider(val owner: EditOption, val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> DataRepositoryManager(owner.context, CloudGyfType.TENOR)
    1 -> (owner.repositoryManager.value as DataRepositoryManager).dataRepository
    else -> FavoritesStore(owner.delegateManager, owner.context.getSharedPreferences("_fav_collection_db_", Context.MODE_PRIVATE))
  }
}
