package storage

/**
 * The arguments of a query waiting to be bound to a statement, by 1-based position: the type code of
 * each (1 null, 2 long, 3 double, 4 text, 5 blob) and its value in the array of that type.
 */
class BoundQuery(capacity: Int) {
    var argumentCount: Int = 0
    val argumentTypes = IntArray(capacity + 1)
    val longArguments = LongArray(capacity + 1)
    val doubleArguments = DoubleArray(capacity + 1)
    val stringArguments = arrayOfNulls<String>(capacity + 1)
    val blobArguments = arrayOfNulls<ByteArray>(capacity + 1)
}
