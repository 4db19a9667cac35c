package navlisteners

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Opens the tab picked in the bottom navigation of the create screen, keeping one copy of each tab
 * with its state, and sets the toolbar for it from [navMap]. [kind] is the caller's dispatch code.
 */
@Suppress("DEPRECATION")
class NavigationItemListener(
    private val navController: NavController,
    private val activity: CreateGifActivity,
    private val navMap: HashMap<Int, String>,
    val kind: Int
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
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
