/*
 * Stands for no value: every rendered form is empty and selectionArgs adds no arguments, so it
 * contributes nothing to a query.
 */
package com.galdafen.droid.common.database.query.clause.params.value

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import queryvalues.ValueBase

@Keep
class EmptyValue : ValueBase<String>("", null, null) {
    override val sql: String by lazy {
        ""
    }

    override val selectionSql by lazy {
        ""
    }

    override val selectionArgs by lazy {
        emptyList<String>()
    }

    override fun toString(): String {
        return sql
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single marker int is written so the creator has something to consume, and the write
        // and the read must stay paired.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EmptyValue> {
        override fun createFromParcel(parcel: Parcel): EmptyValue {
            // Reads and discards the marker written by writeToParcel.
            parcel.readInt()
            return EmptyValue()
        }

        override fun newArray(size: Int): Array<EmptyValue?> {
            return arrayOfNulls(size)
        }
    }
}
