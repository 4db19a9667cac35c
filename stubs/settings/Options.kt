// Stand-in for an outside library's options (settings.Options) under a minified name: named flags.
package settings

class Options(private val flags: Map<String, Boolean>) {
    fun isEnabled(name: String): Boolean = flags[name] == true
}
