/*
 * Builds an SQL aggregate call such as AVG(price) AS avg_total and returns it from both sql and
 * toString. It moves through a Parcel via FunctionParcelCreator, which reads the three strings in
 * the order writeToParcel writes them.
 */
package com.galdafen.droid.common.database.query.clause.params.function

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import columns.SelectColumn

@Keep
data class Function(
    val type: Type,
    val name: String,
    val alias: String? = null
) : SelectColumn {

    /**
     * Example: AVERAGE, " price ", "avg_total" gives "AVG(price) AS avg_total". A null or blank
     * alias drops the AS part.
     */
    override val sql by lazy {
        val sb = StringBuilder().apply {
            append(type.value)
            append("(")
            append(name.trim())
            append(")")
            if (!alias.isNullOrBlank()) {
                append(" AS ")
                append(alias)
            }
        }
        sb.toString()
    }

    override fun toString(): String {
        return sql
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Function> = FunctionParcelCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The enum constant name is written, not its SQL value (for example AVERAGE rather
            // than AVG), so that Type.valueOf can restore it.
            writeString(type.name)
            writeString(name)
            writeString(alias)
        }
    }

    override fun describeContents() = 0

    @Keep
    enum class Type(val value: String) {
        MIN("MIN"), MAX("MAX"), COUNT("COUNT"), AVERAGE("AVG"), SUM("SUM");

        override fun toString(): String {
            return value
        }
    }
}
