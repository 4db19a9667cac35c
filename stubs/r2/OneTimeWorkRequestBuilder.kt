// Stand-in for the minified name r2.OneTimeWorkRequestBuilder of WorkManager's
// androidx.work.OneTimeWorkRequest.Builder. The minified class serves several request kinds, picked
// by its first argument; kind 0 is the one-time request, the only kind the callers build.
package r2

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

class OneTimeWorkRequestBuilder(kind: Int, workerClass: Class<out ListenableWorker>) {
    private val builder: OneTimeWorkRequest.Builder

    init {
        require(kind == 0) { "Unsupported work request kind $kind" }
        builder = OneTimeWorkRequest.Builder(workerClass)
    }

    /** Sets the input data that the worker reads. */
    fun setInputData(inputData: Data): OneTimeWorkRequestBuilder {
        builder.setInputData(inputData)
        return this
    }

    /** Sets the conditions the worker waits for. */
    fun setConstraints(constraints: Constraints): OneTimeWorkRequestBuilder {
        builder.setConstraints(constraints)
        return this
    }

    fun build(): OneTimeWorkRequest = builder.build()
}
