/*
 * Stores, reads and removes per-order free-trial reminders in the Firestore collection
 * "free_trial_reminder", with one document per order id. ReminderDocument maps FreeTrialReminder
 * to the stored snake_case fields and back. sendReminder writes without waiting, and
 * deleteReminder hands off to ReminderDeleter. The helper classes in this package reach the store
 * through the firestore field. One shared instance is created lazily by repository().
 */
package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import androidx.annotation.Keep
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.firestore

class FreeTrialReminderProvider
{
    // Public so the package's loader, saver, setter and deleter use this same client.
    val firestore: FirebaseFirestore = Firebase.firestore

    // Every parameter has a default, so Kotlin generates the no-argument constructor that
    // Firestore's toObject needs; PropertyName on both getter and setter keeps reads and writes on
    // the same field names.
    @Keep
    data class ReminderDocument(
        @get:PropertyName("order_id")
        @set:PropertyName("order_id")
        var orderId: String = "",

        @get:PropertyName("free_trial_duration")
        @set:PropertyName("free_trial_duration")
        var freeTrialDurationInMs: Long = 0,

        @get:PropertyName("purchase_time")
        @set:PropertyName("purchase_time")
        var purchaseTime: Long = 0
    )
    {
        fun toReminder(): FreeTrialReminder
        {
            return FreeTrialReminder(
                orderId = orderId,
                freeTrialDurationInMs = freeTrialDurationInMs,
                purchaseTime = purchaseTime
            )
        }

        companion object
        {
            fun fromReminder(reminder: FreeTrialReminder): ReminderDocument
            {
                return ReminderDocument(
                    orderId = reminder.orderId,
                    freeTrialDurationInMs = reminder.freeTrialDurationInMs,
                    purchaseTime = reminder.purchaseTime
                )
            }
        }
    }

    /** Removes the reminder stored for [orderId]; false when the store failed. */
    suspend fun deleteReminder(orderId: String): Boolean = ReminderDeleter(this, orderId).delete()

    companion object
    {
        /** The reminder store shared by the app, null until first made (under the class lock). */
        @Volatile
        @JvmStatic
        var instance: FreeTrialReminderProvider? = null

        /** The reminder store shared by the app. */
        @JvmStatic
        fun repository(): FreeTrialReminderProvider = instance ?: synchronized(FreeTrialReminderProvider::class) {
            // Checked again inside the lock so that two threads that both saw null create only one
            // instance; @Volatile makes the stored instance visible to other threads.
            instance ?: FreeTrialReminderProvider().also { instance = it }
        }
    }

    /** Stores [reminder] under its order id; a failed write is reported, not thrown. */
    fun sendReminder(reminder: FreeTrialReminder)
    {
        // Returns before the write finishes; the executor { it.run() } runs the callback on
        // whichever thread completes the task, and a successful write leaves exception null, so
        // nothing is reported.
        firestore
            .collection("free_trial_reminder")
            .document(reminder.orderId)
            .set(ReminderDocument.fromReminder(reminder))
            .addOnCompleteListener({ it.run() }) { task ->
                task.exception?.let { e ->
                    app.crash.CrashReporter.report("Failed to send free trial reminder to firebase", "bcl_free_trial_reminder", e)
                }
            }
    }
}
