package attrs

import com.galdafen.droid.gifmaker.R

/** The attribute sets of the app's own views. */
object Styleable {
    /** A settings row: 0 shows the trailing arrow (default true), 1 is the label. */
    @JvmField
    val settingsItemViewAttrs: IntArray = R.styleable.SettingsItemView
}
