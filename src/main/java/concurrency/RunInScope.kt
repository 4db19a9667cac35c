package concurrency

import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.ReminderLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the reminder of [loader] on the IO dispatcher; null when there is none. */
suspend fun runInScope(loader: ReminderLoader): FreeTrialReminder? = withContext(Dispatchers.IO) { loader.load() }
