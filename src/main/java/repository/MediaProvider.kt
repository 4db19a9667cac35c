package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase

/**
 * The app-wide holder of the store purchases known to the app: the billing code posts them with
 * [update], screens observe [stateLiveData]. It starts with no purchases, which reads as unpaid.
 */
class MediaProvider private constructor() {
    private val purchases = MutableLiveData<List<Purchase>?>(emptyList())

    val stateLiveData: LiveData<List<Purchase>?>
        get() = purchases

    /** Sets the purchases; may be called from any thread. */
    fun update(newPurchases: List<Purchase>?) {
        purchases.postValue(newPurchases)
    }

    companion object {
        @Volatile
        private var instance: MediaProvider? = null

        @JvmStatic
        fun getInstance(): MediaProvider =
            instance ?: synchronized(this) { instance ?: MediaProvider().also { instance = it } }
    }
}
