// Stand-in for an outside config handler under a minified name (settings.ConfigHandler): applies a
// config update.
package settings

import config.ConfigUpdate

fun interface ConfigHandler {
    fun apply(update: ConfigUpdate)
}
