package app.context

import android.content.Context

/** Gives the update component its application [context]; [tag] is the module's constructor tag. */
class ContextModule(@JvmField val context: Context, @JvmField val tag: Byte)
