/*
 * Renders a list of booleans as a comma-separated SQL fragment between an optional prefix and
 * postfix. It either inlines TRUE/FALSE or writes one ? per element, with matching "1"/"0" strings
 * in selectionArgs. The parcel form is the count, one int per element, then prefix and postfix.
 */
package com.galdafen.droid.common.database.query.clause.params.value

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import queryvalues.ValueBase

@Keep
data class ListBooleanValue(
    override val value: List<Boolean>,
    override val prefix: String? = null,
    override val postfix: String? = null
) :
    ValueBase<List<Boolean>>(value, prefix, postfix) {

    override val sql by lazy {
        "${prefix.orEmpty()}${
            value.toList().joinToString(separator = ", ") { if (it) "TRUE" else "FALSE" }
        }${postfix.orEmpty()}"
    }

    override val selectionSql by lazy {
        "${prefix.orEmpty()}${
            value.toList().joinToString(separator = ", ") { "?" }
        }${postfix.orEmpty()}"
    }

    /**
     * Gives one argument per placeholder, in list order, so the arguments line up with
     * selectionSql.
     */
    override val selectionArgs by lazy { value.map { if (it) "1" else "0" } }

    override fun toString(): String {
        return sql
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // element count first, then each element
        parcel.writeInt(value.size)
        for (boolean in value) {
            parcel.writeInt(if (boolean) 1 else 0)
        }
        parcel.writeString(prefix)
        parcel.writeString(postfix)
    }

    companion object CREATOR : Parcelable.Creator<ListBooleanValue> {

        override fun newArray(size: Int): Array<ListBooleanValue?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ListBooleanValue {
            return parcel.run {
                val size = readInt()
                val list = ArrayList<Boolean>(size)
                // Reads exactly size ints before the strings, mirroring the writer. An int other
                // than 1 becomes false.
                repeat(size) { list.add(readInt() == 1) }
                return ListBooleanValue(
                    list,
                    readString(),
                    readString()
                )
            }
        }
    }
}
