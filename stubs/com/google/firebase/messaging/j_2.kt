// Stand-in for Firebase messaging's request deduplicator (RequestDeduplicator) under its minified
// name: the token requests in flight, by key ([b]); a request started while one is running for the
// same key shares its task.
package com.google.firebase.messaging

import arraymaps.KeyedMap
import com.google.android.gms.tasks.Task

class j_2 {
    @JvmField
    val b = KeyedMap<String, Task<*>>()

    @Synchronized
    fun getOrStart(key: String, start: () -> Task<*>): Task<*> = b[key] ?: start().also { b.put(key, it) }
}
