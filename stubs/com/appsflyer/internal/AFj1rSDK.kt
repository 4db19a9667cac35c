// Stand-in for AppsFlyer's event queue (AppsFlyer is not served here): e() queues a payload and
// then runs the follow-up. There is no AppsFlyer server here, so queued payloads stay on the device.
package com.appsflyer.internal

class AFj1rSDK {
    @JvmField val queued = ArrayList<AFi1bSDK>()

    companion object {
        @JvmStatic
        fun e(queue: AFj1rSDK, payload: AFi1bSDK, next: Runnable) {
            synchronized(queue.queued) { queue.queued.add(payload) }
            next.run()
        }
    }
}
