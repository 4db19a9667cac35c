/*
 * Holds shared lambdas: two no-op Toast actions and one that returns the PeriodHolder's current().
 */
package app.toast

import android.widget.Toast
import period.PeriodHolder

object ToastAction {
    @JvmField
    val emptyAction: Toast.() -> Unit = {}

    @JvmField
    val periodValue: PeriodHolder.() -> Any? = { current() }

    @JvmField
    val defaultAction: Toast.() -> Unit = {}
}
