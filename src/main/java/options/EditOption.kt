package options

import android.content.Context
import android.widget.CompoundButton
import appcontext.AppContextHolder

/**
 * Keeps a settings switch in the app's settings file: the auto-save switch (kind 8) stores whether
 * projects are saved by themselves ("project_auto_save").
 */
class EditOption(val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("project_auto_save", isChecked)
            .apply()
    }
}
