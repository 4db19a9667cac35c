package app.obdelia

import android.view.View
import com.galdafen.droid.gifmaker.subscription.data.SubscriptionInput

/**
 * The buttons of [dialog]: [kind] 0 (proceed) closes it, any other kind (premium) opens the
 * subscription screen, which returns to this screen and allows back.
 */
class ProcessInfoClickListener(private val dialog: ProcessInfoDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.M(false, false)
            else -> dialog.resultLauncher.launch(
                SubscriptionInput(SubscriptionInput.PopBackDestination.LAST_SCREEN, true)
            )
        }
    }
}
