// Stand-in for a crash reporter's DefaultSettingsJsonTransform under a minified name: settings of an
// unknown version, read with every default.
package settingsdefaults

import clock.TimeSource
import crashsettings.CrashSettings
import crashsettings.SettingsTransform
import org.json.JSONObject

class DefaultSettingsTransform(private val kind: Int) : SettingsTransform {
    override fun buildFromJson(time: TimeSource, json: JSONObject): CrashSettings =
        CrashSettings.fromJson(time, JSONObject(), json.optInt("settings_version", 0))
}
