/*
 * Holds one boolean with optional text around it and renders it two ways. sql inlines TRUE or
 * FALSE, while selectionSql leaves a ? placeholder whose argument in selectionArgs is "1" or "0".
 * Each form is computed lazily on first access.
 */
package com.galdafen.droid.common.database.query.clause.params.value

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import queryvalues.ValueBase

@Keep
data class BooleanValue(
    override val value: Boolean,
    override val prefix: String? = null,
    override val postfix: String? = null,
) :
    ValueBase<Boolean>(value, prefix, postfix) {

    override val sql by lazy {
        "${prefix.orEmpty()}${if (value) "TRUE" else "FALSE"}${postfix.orEmpty()}"
    }

    override val selectionSql by lazy {
        "${prefix.orEmpty()}?${postfix.orEmpty()}"
    }

    override val selectionArgs by lazy {
        listOf(if (value) "1" else "0")
    }

    override fun toString(): String {
        return sql
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int because the creator compares it with 1, so any other
        // number reads back as false.
        parcel.writeInt(if (value) 1 else 0)
        parcel.writeString(prefix)
        parcel.writeString(postfix)
    }

    companion object CREATOR : Parcelable.Creator<BooleanValue> {

        override fun newArray(size: Int): Array<BooleanValue?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BooleanValue {
            return parcel.run {
                BooleanValue(
                    readInt() == 1,
                    readString(),
                    readString(),
                )
            }
        }
    }
}
