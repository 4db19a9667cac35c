package callback

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import appcontext.AppContextHolder
import belka.us.androidtoggleswitch.widgets.ToggleSwitch
import com.galdafen.droid.gifmaker.settings.SettingsActivity

/**
 * Settings callbacks by kind: 23 is the subscription screen's result (the settings screen may open
 * it again), 24 stores the gallery order picked on the toggle (position 0 newest first).
 */
class Listener(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult>, ToggleSwitch.OnToggleSwitchChangeListener {
    override fun onActivityResult(result: ActivityResult) {
        (target as SettingsActivity).pendingFlag = false
    }

    override fun onToggleSwitchChangeListener(position: Int, isChecked: Boolean) {
        AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("gallery_newest_first", position == SettingsActivity.ZERO_VALUE)
            .apply()
    }
}
