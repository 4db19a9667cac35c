// Stand-in for androidx.sqlite's SupportSQLiteProgram under a minified name (1-based indexes).
package sqlquery

interface SqlProgram {
    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(value: ByteArray, index: Int)
}
