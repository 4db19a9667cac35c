/*
 * Handles clicks on the keyboard settings screen in one of two ways chosen by mode: 0 opens the
 * system input method settings and any other value opens the keyboard picker.
 */
package app.ui.tabs

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galdafen.droid.gifmaker.creategif.fragment.SettingsKeyBoardFragment

class KeyboardSettingsClickListener(val fragment: SettingsKeyBoardFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }
            else -> {
                val systemService = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).showInputMethodPicker()
                // After the picker is shown, tapCount is set to the fragment's current
                // enabledState value.
                fragment.tapCount = fragment.enabledState
            }
        }
    }
}
