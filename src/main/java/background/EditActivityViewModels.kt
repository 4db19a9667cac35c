package background

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.creategif.load.AppViewModelFactory
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase

/**
 * The view model of type [T] held by the fragment's editor activity, so the editor's pages share
 * the activity's instance; made with the app's factory (application, database, IO dispatcher) if
 * the activity has none yet.
 */
inline fun <reified T : ViewModel> Fragment.requireEditActivity(): T {
    val activity = requireActivity()
    val factory = AppViewModelFactory(AppDatabase.getInstance(activity), 1)
    return ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[T::class.java]
}
