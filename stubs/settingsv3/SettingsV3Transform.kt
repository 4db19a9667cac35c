// Stand-in for a crash reporter's SettingsV3JsonTransform under a minified name: settings of
// version 3, read from the server's fields.
package settingsv3

import clock.TimeSource
import crashsettings.CrashSettings
import crashsettings.SettingsTransform
import org.json.JSONObject

class SettingsV3Transform(private val kind: Int) : SettingsTransform {
    override fun buildFromJson(time: TimeSource, json: JSONObject): CrashSettings = CrashSettings.fromJson(time, json, 3)
}
