package navlisteners

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Opens the tab picked in the bottom navigation of the create screen, keeping one copy of each tab
 * with its state, and sets the toolbar for it from [navMap]; the create item records a video
 * instead. [kind] is the caller's dispatch code.
 */
@Suppress("DEPRECATION")
class NavigationItemListener(
    private val navController: NavController,
    private val activity: CreateGifActivity,
    private val navMap: HashMap<Int, String>,
    val kind: Int
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The create item opens no page: it runs its action and is not selected.
        if (item.itemId == R.id.nav_create_gif) {
            C1.k_2(19, activity).invoke()
            return false
        }
        if (navController.currentDestination?.id != item.itemId) {
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(navController.graph.startDestinationId, false, true)
                .build()
            navController.navigate(item.itemId, null, options)
        }
        CreateGifActivity.applyTabState(activity, navMap, item.itemId)
        return true
    }
}
