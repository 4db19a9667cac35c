/*
 * A final class with no fields or methods, holding no state.
 */
package com.galdafen.droid.gifmaker.subscription.reminder.firebase;

public final class ReminderFirebaseHelper {
}
