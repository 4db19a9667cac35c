/*
 * Renders a list of numbers as a comma-separated SQL fragment between an optional prefix and
 * postfix. It either inlines each number's toString or writes one ? per element, with those same
 * strings in selectionArgs. Each number crosses the Parcel as a serialized object after the
 * element count.
 */
package com.galdafen.droid.common.database.query.clause.params.value

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import queryvalues.ValueBase
import java.io.Serializable

@Keep
data class ListNumberValue(
    override val value: List<Number>,
    override val prefix: String? = null,
    override val postfix: String? = null
) :
    ValueBase<List<Number>>(value, prefix, postfix) {

    override val sql by lazy {
        "${prefix.orEmpty()}${
            value.joinToString(", ")
        }${postfix.orEmpty()}"
    }

    override val selectionSql by lazy {
        "${prefix.orEmpty()}${
            value.joinToString(", ") { "?" }
        }${postfix.orEmpty()}"
    }

    override val selectionArgs by lazy { value.map { it.toString() } }

    override fun toString(): String {
        return sql
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // element count first, then each element
        parcel.writeInt(value.size)
        for (number in value) {
            parcel.writeSerializable(number as Serializable)
        }
        parcel.writeString(prefix)
        parcel.writeString(postfix)
    }

    companion object CREATOR : Parcelable.Creator<ListNumberValue> {

        override fun newArray(size: Int): Array<ListNumberValue?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ListNumberValue {
            return parcel.run {
                val size = readInt()
                val list = ArrayList<Number>(size)
                // Casts each element back to Number. The strings are read after all elements,
                // matching the order in writeToParcel.
                repeat(size) { list.add(readSerializable() as Number) }
                return ListNumberValue(
                    list,
                    readString(),
                    readString()
                )
            }
        }
    }
}
