/*
 * Picks a ViewModel constructor by reflection, using the integer type given when the factory was
 * built.
 */
package app.creategif.load

import android.app.Application
import appcontext.AppContextHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Creates ViewModels that take the app database; type 1 also passes the application and the IO dispatcher.
 */
class AppViewModelFactory(private val appDatabase: AppDatabase, private val type: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            // Type 1 requires a public constructor taking exactly (Application, AppDatabase,
            // CoroutineDispatcher). Any other value requires a constructor taking only
            // AppDatabase. getConstructor throws NoSuchMethodException if the class lacks the
            // requested signature, so the type must match the ViewModel being created.
            1 -> modelClass
                .getConstructor(Application::class.java, AppDatabase::class.java, CoroutineDispatcher::class.java)
                .newInstance(AppContextHolder.getApplication(), appDatabase, Dispatchers.IO)
            else -> modelClass
                .getConstructor(AppDatabase::class.java)
                .newInstance(appDatabase)
        }
    }

}
