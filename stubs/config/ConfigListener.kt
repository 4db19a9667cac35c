// Stand-ins for an outside config listener under minified names (config.*): told of a config
// update, the changed values by key.
package config

class ConfigUpdate(@JvmField val updatedKeys: Set<String>)

fun interface ConfigListener {
    fun onConfigUpdated(update: ConfigUpdate)
}
