package app.tasks

import org.json.JSONObject
import java.io.File

/**
 * Writes a session's custom keys as JSON under [root]/<session id>/, in "internal-keys" or "keys".
 */
class CreditLimitDialog(private val root: File) {
    fun saveKeys(sessionId: String, keys: Map<String, Any>?, isInternal: Boolean) {
        val dir = File(root, sessionId)
        dir.mkdirs()
        val file = File(dir, if (isInternal) "internal-keys" else "keys")
        file.writeText(JSONObject(keys ?: emptyMap<String, Any>()).toString())
    }
}
