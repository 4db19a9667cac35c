/*
 * Obtains EditorViewModel from the activity's ViewModelStore using AppViewModelFactory with the
 * app database and 1. Because the store is scoped to the activity, repeated calls return the same
 * instance while the store lives. The factory is only used when no instance exists yet.
 */
package app.editpage.helpers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.creategif.load.AppViewModelFactory
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import com.galdafen.droid.gifmaker.editPage.EditorViewModel

object EditorViewModelProvider {
    fun createEditorViewModel(activity: ComponentActivity): EditorViewModel {
        val factory = AppViewModelFactory(
            AppDatabase.getInstance(activity),
            1
        )

        val provider = ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )

        return provider[EditorViewModel::class]
    }
}
