// Stand-in for AppsFlyer's logger (AppsFlyer is not served here): b() sets the consumer that
// receives each log line.
package com.appsflyer

object AFLogger {
    @Volatile
    @JvmField
    var consumer: ((Any?) -> Unit)? = null

    @JvmStatic
    fun b(logConsumer: Function1<Any?, Unit>) {
        consumer = logConsumer
    }
}
