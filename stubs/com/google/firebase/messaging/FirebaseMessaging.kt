// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not served here). No
// messaging server is reached: the registration token is made locally, once per process, and handed
// out through an already finished Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.UUID
import java.util.concurrent.Executor

class FirebaseMessaging private constructor() {
    private val localToken: String = UUID.randomUUID().toString().replace("-", "")

    /** The registration token of this app instance. */
    val token: Task<String>
        get() = FinishedTask(localToken)

    private class FinishedTask<T>(private val value: T) : Task<T>() {
        override fun isComplete() = true
        override fun isCanceled() = false
        override fun getResult(): T = value
        override fun getException(): Exception? = null
        override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
            executor.execute { listener.onComplete(this) }
            return this
        }
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
