package lists

/** The index of the first element that [predicate] accepts, or -1 when none does. */
fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int {
    for (index in indices) {
        if (predicate(this[index])) return index
    }
    return -1
}
