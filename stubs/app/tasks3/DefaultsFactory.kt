// Stand-in for the consent SDK's minified factory of default request settings.
package app.tasks3

import android.content.Context

class DefaultsFactory(private val context: Context) {
    /** The package whose consent is asked for. */
    fun packageName(): String = context.packageName
}
