// Stand-in for a crash reporter's SettingsProvider under a minified name.
package settings

import crashsettings.CrashSettings

fun interface SettingsProvider {
    fun getSettings(): CrashSettings?
}
