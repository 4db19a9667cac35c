package factories

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Makes a dependency of [owner], chosen by [kind]. Kind 6 is the notification manager of a
 * service that posts notifications.
 */
class ViewModelFactory<T>(private val kind: Int, private val owner: Any) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        6 -> NotificationManagerCompat.from(owner as Context)
        else -> throw IllegalArgumentException("No dependency of kind $kind")
    } as T
}
