package app.gifmaker.editor

import prefs.AppPreferences

/**
 * The frame page's saved choice, kept in the app's settings file: the position of the skip mode
 * last applied (an index into the page's frameSkipModes and frameIconIds).
 */
class FramePageSettings {

    /** The saved values as the page reads them. */
    class Values(val selectedIconPosition: Int)

    fun settings(): Values =
        Values(AppPreferences.getPreferences().getInt(KEY_SELECTED_ICON_POSITION, 0))

    fun saveSelectedIconPosition(position: Int) {
        AppPreferences.getPreferences().edit().putInt(KEY_SELECTED_ICON_POSITION, position).apply()
    }

    companion object {
        private const val KEY_SELECTED_ICON_POSITION = "frame_page_selected_icon_position"
    }
}
