package util

/** This list as an Iterable; null stays null. */
fun <T> List<T>?.toIterable(): Iterable<T>? = this?.asIterable()
