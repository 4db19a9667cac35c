package app.gifmaker.misc

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work run when the store purchases change: schedules the free-trial reminder of a monthly
 * purchase (see [purchaseReminderCoroutine]). [arity] and [completion] are the coroutine lambda's
 * own arguments: 2 parameters, and no caller continuation yet.
 */
class PurchaseReminderCoroutine(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Unit>?,
) : suspend (CoroutineScope, List<Purchase>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, purchases: List<Purchase>?) {
        purchaseReminderCoroutine(purchases)
    }
}
