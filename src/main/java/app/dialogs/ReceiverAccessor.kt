/*
 * A function object that reads the period from a PeriodHolder; both kind values, and so both
 * shared instances, return obj.getPeriod().
 */
package app.dialogs

import kotlin.jvm.internal.Lambda
import period.PeriodHolder

class ReceiverAccessor(arity: Int, private val kind: Int) : Lambda<kotlin.Any>(arity), (PeriodHolder) -> kotlin.Any {

    override fun invoke(obj: PeriodHolder): kotlin.Any {
        return when (kind) {
            0 -> obj.getPeriod()
            else -> obj.getPeriod()
        }
    }
    companion object {
        val RECEIVER_INSTANCE = ReceiverAccessor(1, 0)
        val RECEIVER_VARIANT = ReceiverAccessor(1, 1)
    }
}
