// Stand-in for Room's RoomSQLiteQuery under a minified name: a query and its arguments by 1-based
// position, with each argument's type (1 long, 2 double, 3 text, 4 blob, 5 null).
package roomquery

class BoundQuery(@JvmField val sql: String, argumentCount: Int) {
    @JvmField val bindingTypes = IntArray(argumentCount + 1)
    @JvmField val longBindings = LongArray(argumentCount + 1)
    @JvmField val doubleBindings = DoubleArray(argumentCount + 1)
    @JvmField val stringBindings = arrayOfNulls<String>(argumentCount + 1)
    @JvmField val blobBindings = arrayOfNulls<ByteArray>(argumentCount + 1)

    fun bindLong(index: Int, value: Long) {
        bindingTypes[index] = 1
        longBindings[index] = value
    }

    fun bindDouble(index: Int, value: Double) {
        bindingTypes[index] = 2
        doubleBindings[index] = value
    }

    fun bindString(index: Int, value: String) {
        bindingTypes[index] = 3
        stringBindings[index] = value
    }

    fun bindBlob(index: Int, value: ByteArray) {
        bindingTypes[index] = 4
        blobBindings[index] = value
    }

    fun bindNull(index: Int) {
        bindingTypes[index] = 5
    }
}
