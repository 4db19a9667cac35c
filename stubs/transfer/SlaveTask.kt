// Stand-in for a minified transfer sub-task: the task it belongs to, its file once ready, and what
// runs then.
package transfer

import java.io.File

class SlaveTask(var onDone: Runnable?) {
    var master: MasterTask? = null
    var file: File? = null
}
