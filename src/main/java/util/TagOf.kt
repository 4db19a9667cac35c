package util

/** A short tag naming [value]'s class, for keys and logs. */
fun tagOf(value: Any): String = value.javaClass.simpleName
