// Part of the Play services Task stand-in: a task that has already finished, with [value] or with
// [failure]; a listener added to it runs at once on its executor.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

internal class FinishedTask<T>(private val value: T, private val failure: Exception?) : Task<T>() {
    override fun isComplete() = true
    override fun isCanceled() = false
    override fun getResult(): T = value
    override fun getException(): Exception? = failure
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
        executor.execute { listener.onComplete(this) }
        return this
    }
}
