// Stand-in for Play services' app set id worker under a minified name: kind 15 reads (or first
// makes) this app's set id, records its use and completes the waiting task with it.
package runner

import android.content.Context
import completion.CompletionSource
import picker.support.AppSetStoreException
import picker.support.PickerDispatcher
import java.util.UUID

class TaskRunnable(
    private val kind: Int,
    private val owner: Any?,
    private val source: CompletionSource,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        if (kind != 15) throw IllegalStateException("Unknown task kind $kind")
        val context = (owner as PickerDispatcher).primary as Context
        val prefs = PickerDispatcher.getAppSetIdPreferences(context)
        var id = prefs.getString("app_set_id", null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString("app_set_id", id).commit()
        }
        try {
            PickerDispatcher.storeLastUsedTime(context)
            source.setResult(id)
        } catch (e: AppSetStoreException) {
            source.setException(e)
        }
    }
}
