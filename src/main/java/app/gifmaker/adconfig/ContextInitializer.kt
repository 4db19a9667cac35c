package app.gifmaker.adconfig

import android.content.Context
import java.util.concurrent.Executors

/** Makes, on first use, what a wrapper of [kind] needs from [context]: kind 0 the update client's state. */
class ContextInitializer(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Zb.Q(Zb.Q.Client(context.applicationContext, Executors.newSingleThreadExecutor()))
        else -> throw IllegalArgumentException("unknown initializer kind $kind")
    }
}
