/*
 * Defines a private function value that returns a PeriodHolder's value().
 */
package util

import period.PeriodHolder

private val extractor: (PeriodHolder) -> Any? = {
    it.value()
}
