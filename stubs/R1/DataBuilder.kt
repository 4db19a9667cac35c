// Stand-in for the minified name R1.DataBuilder of WorkManager's androidx.work.Data.Builder. The
// minified class serves several builders, picked by its constructor argument; kind 1 is the
// worker input data builder, the only kind the callers make.
package R1

import androidx.work.Data

class DataBuilder(kind: Int) {
    private val builder: Data.Builder

    init {
        require(kind == 1) { "Unsupported builder kind $kind" }
        builder = Data.Builder()
    }

    fun putString(key: String, value: String?): DataBuilder = apply { builder.putString(key, value) }

    fun putInt(key: String, value: Int): DataBuilder = apply { builder.putInt(key, value) }

    fun putLong(key: String, value: Long): DataBuilder = apply { builder.putLong(key, value) }

    fun putBoolean(key: String, value: Boolean): DataBuilder = apply { builder.putBoolean(key, value) }

    fun putIntArray(key: String, value: IntArray): DataBuilder = apply { builder.putIntArray(key, value) }

    fun putLongArray(key: String, value: LongArray): DataBuilder = apply { builder.putLongArray(key, value) }

    fun build(): Data = builder.build()
}
