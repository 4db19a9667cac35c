/*
 * Checks that a push message given to the app ends as a posted notification. The test finds the
 * service by the message's action in the manifest and starts it with the message intent. It then
 * looks up the unique work that the service enqueued and asks WorkManager's processor to run it.
 * Last, it polls the main looper until a notification appears and checks its title, text and
 * channel.
 */
package com.galdafen.droid.gifmaker.push.service

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    // A message with a title and a text reaches the service that the messaging library finds by its
    // action in the app's manifest; its worker posts that notification on the general channel.
    @Test
    fun messageIsPostedAsNotification() {
        val app = RuntimeEnvironment.getApplication()
        // The "gcm.n." extras carry the message's title and body in the intent, and setPackage
        // limits the lookup to this app's own services.
        val message = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra("gcm.n.title", "New stickers").putExtra("gcm.n.body", "Fifty cats to add to your GIFs")
        // single() fails unless exactly one service in the manifest answers the messaging action.
        val service = app.packageManager.queryIntentServices(message, 0).single().serviceInfo
        assertEquals(FirebasePushNotificationService::class.java.name, service.name)
        // The class is loaded by the name that was resolved, so the service started is the one the
        // manifest declares; the assert above makes the unchecked cast hold.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service.name) as Class<FirebasePushNotificationService>, message).create().startCommand(0, 1)

        // WorkManager holds the work until the network is up; its processor then runs it, as here.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.galdafen.droid.bgremover.worker.push_notification_worker")
        // single() means the service enqueued exactly one work under that unique name; get()
        // blocks on the returned future.
        val id = work.get().single().id.toString()
        val wm = WorkManagerImpl.getInstance(app)
        // The work is started by its id and generation 0, the generation a newly enqueued work
        // has.
        wm.workTaskExecutor.executeOnTaskThread { wm.processor.startWork(StartStopToken(WorkGenerationalId(id, 0))) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 20_000
        // The worker runs off the main thread, so each round idles the main looper and sleeps 20
        // ms; the loop ends at the first notification or after 20 s, and if none came, single()
        // below fails.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val posted = notifications.allNotifications.single()
        assertEquals("New stickers", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Fifty cats to add to your GIFs", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("notification_channel_id_general", posted.channelId)
    }
}
