package app.emoji

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.emoji.font.FontLoader
import app.emoji.font.FontRequestLoader

/** The device's emoji font configuration, with the [loader] that fetches its metadata. */
class FontConfigLoader(@JvmField val loader: FontLoader) {
    companion object {
        /** The configuration of the system emoji font provider, or null when the device has none. */
        @JvmStatic
        fun load(context: Context): FontConfigLoader? =
            DefaultEmojiCompatConfig.create(context)?.let { FontConfigLoader(FontRequestLoader(it)) }
    }
}
