// Stand-in for Room's RoomSQLiteQuery under a minified name: a query and its arguments by 1-based
// position, with each argument's type (1 long, 2 double, 3 text, 4 blob, 5 null).
package roomquery

class BoundQuery(@JvmField val sql: String, argumentCount: Int) {
    @JvmField val bindingTypes = IntArray(argumentCount + 1)
    @JvmField val longBindings = LongArray(argumentCount + 1)
    @JvmField val doubleBindings = DoubleArray(argumentCount + 1)
    @JvmField val stringBindings = arrayOfNulls<String>(argumentCount + 1)
    @JvmField val blobBindings = arrayOfNulls<ByteArray>(argumentCount + 1)
}
