/*
 * Pairs an operator with a string value and carries both across a Parcel. The operator travels as
 * its enum name, and the value is written and read by StringValue's own parcel code, so writer and
 * reader must keep that order.
 */
package com.galdafen.droid.common.database.query.clause.params.comparison

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.StringValue
import parcel.creators2.Comparison

@Keep
data class StringComparison(override val operator: Operator, override val value: StringValue) :
    Comparison(operator, value) {

    companion object CREATOR : Parcelable.Creator<StringComparison> {

        override fun newArray(size: Int): Array<StringComparison?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): StringComparison {
            return StringComparison(
                Operator.valueOf(parcel.readString()!!),
                StringValue.CREATOR.createFromParcel(parcel)
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operator.name)
        value.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0
}
