package app.gif.ui

import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment

import kotlinx.coroutines.delay

object DelayedRefreshCoroutine {
    /**
     * Being suspending, this call waits one second before the refresh runs.
     */
    suspend fun invokeSuspend(fragment: SubscriptionFragment<*>) {
        // Cancelling the coroutine during the delay stops the refresh from happening.
        delay(1000)
        // Calls back into the fragment once the one-second delay has passed.
        fragment.onDelayedRefresh()
    }
}
