package updates

import android.content.Context
import appupdate.UpdateService

/** The "complete update" action of an in-app update prompt. */
class UpdateAction(@JvmField val updateManager: Manager) {
    /** The app's update manager: its context and the update service client. */
    class Manager(@JvmField val context: Context, @JvmField val service: UpdateService)
}
