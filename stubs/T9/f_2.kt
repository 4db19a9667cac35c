// Stand-in for the minified name T9.f of Glide's com.bumptech.glide.util.Executors: its executors
// under their minified field names, handing on to Glide's own.
package T9

import java.util.concurrent.Executor

object f_2 {
    /** Executors.mainThreadExecutor(). */
    @JvmField val a: Executor = com.bumptech.glide.util.Executors.mainThreadExecutor()
}
