// Stand-in for protobuf's immutable byte string (com.google.protobuf.ByteString) under its minified
// name.
package com.google.protobuf

class n_2(bytes: ByteArray) {
    private val data = bytes.copyOf()

    fun toByteArray(): ByteArray = data.copyOf()
    fun size(): Int = data.size
    fun isEmpty(): Boolean = data.isEmpty()

    override fun equals(other: Any?): Boolean = other is n_2 && other.data.contentEquals(data)
    override fun hashCode(): Int = data.contentHashCode()

    companion object {
        @JvmField
        val EMPTY = n_2(ByteArray(0))
    }
}
