package loader

import android.content.Context

/**
 * Starts image loads for one screen; its requests ask [context] whether that screen is still
 * alive before they deliver a result.
 */
open class ImageLoader(val context: Context)
