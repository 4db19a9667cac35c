// Stand-in for an analytics SDK's background work for one app id; kind 1 starts the codeless
// session of the app id (no server is asked: the id is recorded as set up).
package runners

import codeless.CodelessModule

class AppIdRunnable(val appId: String, val kind: Int) : Runnable {
    override fun run() {
        CodelessModule.instance.appIds.add(appId)
    }
}
