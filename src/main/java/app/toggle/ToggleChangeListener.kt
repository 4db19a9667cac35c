package app.toggle

import belka.us.androidtoggleswitch.widgets.ToggleSwitch

/** A toggle switch's listener under the app's name: [onToggleChanged] gets the checked position. */
interface ToggleChangeListener : ToggleSwitch.OnToggleSwitchChangeListener {
    fun onToggleChanged(pos: Int, checked: Boolean)

    override fun onToggleSwitchChangeListener(position: Int, isChecked: Boolean) =
        onToggleChanged(position, isChecked)
}
