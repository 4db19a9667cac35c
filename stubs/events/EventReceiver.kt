// Stand-in for an outside library's event receiver (events.EventReceiver) under a minified name:
// a component placed in an app context, with its config, options and session, that takes messages.
package events

import android.content.Context
import messaging.Message
import placement.Placement
import session.ConfigSource
import session.Session
import settings.Options

interface EventReceiver {
    fun getApplicationContext(): Context

    val config: ConfigSource

    val options: Options

    fun getPlacement(): Placement

    val session: Session

    fun onMessage(message: Message)
}
