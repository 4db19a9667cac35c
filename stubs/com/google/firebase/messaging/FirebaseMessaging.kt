// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not served here). No
// messaging server is reached: the registration token is made locally, once per process, and handed
// out through an already finished Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.FinishedTask
import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val localToken: String = UUID.randomUUID().toString().replace("-", "")

    /** The registration token of this app instance. */
    val token: Task<String>
        get() = FinishedTask(localToken, null)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
