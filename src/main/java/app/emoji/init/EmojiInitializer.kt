package app.emoji.init

import android.content.Context

/** Starts the emoji font load in the background for [context]'s application. */
class EmojiInitializer(context: Context) {
    @JvmField val context: Context = context.applicationContext
}
