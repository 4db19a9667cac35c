package period

/**
 * Holds a value that callers read as value(), current() or getPeriod().
 */
interface PeriodHolder {
    fun value(): Any?
    fun current(): Any?
    fun getPeriod(): Any
}
