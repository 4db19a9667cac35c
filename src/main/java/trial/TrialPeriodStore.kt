package trial

import androidx.lifecycle.MutableLiveData
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat

/**
 * The free trial period the store last offered, shared by the subscription screens; null while
 * none is known.
 */
object TrialPeriodStore {
    @JvmStatic
    val trialPeriodLiveData: MutableLiveData<PeriodCompat?> = MutableLiveData(null)
}
