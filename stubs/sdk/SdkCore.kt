// Stand-in for an analytics SDK's core (FacebookSdk): the executor its background work runs on.
package sdk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SdkCore private constructor() {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    companion object {
        @JvmField
        val instance = SdkCore()

        @JvmStatic
        fun executor(): Executor = instance.executor
    }
}
