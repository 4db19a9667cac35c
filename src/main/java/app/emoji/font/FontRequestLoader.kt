package app.emoji.font

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.util.concurrent.Executor

/**
 * Loads the emoji font from a font provider through EmojiCompat's own font request loader, on
 * [executor] once one is set (under [lock]).
 */
class FontRequestLoader(private val config: FontRequestEmojiCompatConfig) : FontLoader {
    @JvmField val lock = Any()

    var executor: Executor? = null
        set(value) {
            field = value
            if (value != null) config.setLoadingExecutor(value)
        }

    override fun load(callback: FontLoadCallback) {
        // The config keeps its loader in a package-private field; it is the real font request loader.
        val field = EmojiCompat.Config::class.java.getDeclaredField("mMetadataLoader")
        field.isAccessible = true
        (field.get(config) as EmojiCompat.MetadataRepoLoader).load(callback)
    }
}
