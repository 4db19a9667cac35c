package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.CallSuper
import app.compat.CompatActivity
import app.core.AppManager
import app.locale.LocaleHelper
import app.config.ExtendedConfig
import com.google.android.gms.internal.measurement.u1_2
import java.util.Locale

/**
 * Base activity for the app's screens. attachBaseContext wraps the context in a stored language,
 * falling back to the device default. A network callback helper is registered in onCreate and
 * unregistered in onDestroy. Touches are swallowed while paused or busy. A back press first lets
 * the topmost fragment that claims it handle it, and otherwise calls navigateBack.
 */
abstract class BaseLocaleActivity : CompatActivity(), NetworkListener {
    private val networkCallbacks = ExtendedConfig(1)
    private var paused = false
    /**
     * While this is non-zero, touch events are consumed and not dispatched.
     */
    private var busyCount = 0

    protected open val isBackNavigationEnabled get() = true

    @CallSuper
    override fun attachBaseContext(newBase: Context) {
        val lang = Locale.getDefault().language
        val sp = u1_2.D(newBase)
        // Reads the saved language under this key; when nothing is stored it keeps the device
        // default language from the line above.
        val updatedLang = sp.getString("Locale.Helper.Selected.Language", lang)
        // Wrapping before super means resources for this activity resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.wrap(newBase, updatedLang))
    }

    @CallSuper
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while paused or busy marks the event as handled, so views never receive
        // it.
        return paused || busyCount != 0 || super.dispatchTouchEvent(ev)
    }

    override fun onNetworkChanged(network: Network) {
    }

    @SuppressLint("MissingSuperCall")
    @CallSuper
    override fun onBackPressed() {
        // When back navigation is disabled, the press is ignored entirely; super is not called on
        // either path.
        if (isBackNavigationEnabled) {
            val fragments = supportFragmentManager.fragments
            // Walks from the last fragment to the first, so the most recently added fragment gets
            // the first chance to claim the press.
            for (i in fragments.indices.reversed()) {
                val fragment = fragments[i]
                if (fragment is BaseFragment && fragment.handlesBackPress)
                    // A claiming fragment stops the loop, and navigateBack is not called.
                    return
            }
            navigateBack()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkCallbacks.register(this, this)
        // Makes sure the shared instance exists.
        AppManager.getInstance()
        val preferencesPackageName = packageName.ifEmpty { packageName }
        getSharedPreferences("${preferencesPackageName}_preferences", MODE_PRIVATE)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        networkCallbacks.unregister(this)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Set after super and cleared in onResume, so touches are blocked from pause until the
        // next resume.
        paused = true
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        paused = false
    }
}
