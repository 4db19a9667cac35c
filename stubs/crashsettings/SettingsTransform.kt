// Stand-in for a crash reporter's SettingsJsonTransform under a minified name.
package crashsettings

import clock.TimeSource
import org.json.JSONObject

interface SettingsTransform {
    fun buildFromJson(time: TimeSource, json: JSONObject): CrashSettings
}
