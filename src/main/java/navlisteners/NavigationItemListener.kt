package navlisteners

import android.view.MenuItem
import androidx.navigation.NavController
import app.media2.VideoUtils
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Opens the tab picked in the bottom navigation of the create screen and sets the toolbar for it
 * from [navMap]; the create item records a video instead, at most once per 1.5 s, and is never
 * selected. The rules are those of the first commit's bottom navigation callback
 * (`TaggedWrapper.d`). [kind] is the caller's dispatch code.
 */
@Suppress("DEPRECATION")
class NavigationItemListener(
    private val navController: NavController,
    private val activity: CreateGifActivity,
    private val navMap: HashMap<Int, String>,
    val kind: Int
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.nav_create_gif) {
            val now = System.currentTimeMillis()
            val last = VideoUtils.lastSavedTime
            if (last == null || now - last > 1500L) {
                VideoUtils.lastSavedTime = now
                C1.k_2(19, activity).invoke()
            }
            return false
        }
        // Reselecting the current tab does nothing.
        navController.currentBackStackEntry?.let { entry ->
            if (entry.destination.id != item.itemId) {
                navController.popBackStack()
                navController.navigate(item.itemId, null)
                CreateGifActivity.applyTabState(activity, navMap, item.itemId)
            }
        }
        return true
    }
}
