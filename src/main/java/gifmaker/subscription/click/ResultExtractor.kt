/*
 * Turns a PeriodHolder into the result of holder.value(); both shared instances return that same
 * value.
 */
package gifmaker.subscription.click

import period.PeriodHolder

class ResultExtractor private constructor(private val kind: Int) : Function1<PeriodHolder, Any?> {
    override fun invoke(holder: PeriodHolder): Any? {
        return holder.value()
    }

    companion object {
        val EXTRACT_VALUE = ResultExtractor(0)
        val EXTRACT_OTHER = ResultExtractor(1)
    }
}
