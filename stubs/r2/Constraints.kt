// Stand-in for the minified name r2.Constraints of WorkManager's androidx.work.Constraints, as its
// callers reach it: through its Builder, which hands on to the served Constraints.Builder and builds
// the served Constraints.
package r2

import androidx.work.NetworkType

class Constraints private constructor() {
    class Builder {
        private val builder = androidx.work.Constraints.Builder()

        /** Sets the kind of network the work waits for. */
        fun setRequiredNetworkType(networkType: NetworkType): Builder {
            builder.setRequiredNetworkType(networkType)
            return this
        }

        fun build(): androidx.work.Constraints = builder.build()
    }
}
