package state

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails

/** The subscription products the store offers, once loaded; null until a load has answered. */
val productDetailsState: MutableLiveData<List<ProductDetails>?> = MutableLiveData(null)
