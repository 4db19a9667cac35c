/*
 * Finds the monthly subscription purchase, extracts a key from it, loads a free-trial reminder for
 * that key through a shared provider and schedules a notification for it.
 */
package app.gifmaker.misc

import billing.PurchaseKeys
import com.android.billingclient.api.Purchase
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.FreeTrialReminderProvider
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.ReminderLoader
import concurrency.runInScope
import reminders.ReminderNotifier
import util.toIterable

suspend fun purchaseReminderCoroutine(purchases: List<Purchase>?) {
    // The first purchase with a non-blank a() value and the monthly product id is used; a null
    // list, no match or a null key ends the function early.
    val key = purchases
        .toIterable()
        ?.firstOrNull {
            it.a()?.isNotBlank() == true && it.products.any { sku -> sku == SubscriptionFragment.Product.MONTHLY.productId }
        }
        ?.a()
        ?.let { PurchaseKeys.extractKey(it) as String? }
        ?: return

    // Lazily created shared provider instance
    val provider = synchronized(FreeTrialReminderProvider::class) {
        FreeTrialReminderProvider.instance ?: synchronized(FreeTrialReminderProvider::class) {
            FreeTrialReminderProvider().also { FreeTrialReminderProvider.instance = it }
        }
    }

    // A null reminder from the loader ends the function without scheduling anything.
    val reminder = runInScope(ReminderLoader(provider, key)) as FreeTrialReminder? ?: return
    ReminderNotifier.scheduleNotification(reminder)
}
