package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Watches the store purchases for [owner]: each change runs [block] with the new purchases in the
 * owner's scope, so the work stops with the owner.
 */
class PurchaseReminderObserver(
    private val owner: LifecycleOwner,
    private val block: suspend (CoroutineScope, List<Purchase>?) -> Unit,
) : Observer<List<Purchase>?> {
    override fun onChanged(value: List<Purchase>?) {
        owner.lifecycleScope.launch { block(this, value) }
    }
}
