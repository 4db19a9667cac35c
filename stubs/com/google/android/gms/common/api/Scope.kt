// Stand-in for Play services' Scope (not served): an OAuth scope URI, written as SafeParcel fields 1
// (version code) and 2 (the URI) and read back by its own creator.
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable
import safeparcel.ParcelReader
import safeparcel.ParcelWriter

class Scope(val versionCode: Int, val scopeUri: String) : Parcelable {
    /**
     * This constructor takes any URI, empty included, unlike Play services, where an empty
     * scopeUri throws IllegalArgumentException.
     */
    constructor(scopeUri: String) : this(1, scopeUri)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, versionCode)
        ParcelWriter.writeString(dest, 2, scopeUri)
        ParcelWriter.finishObject(dest, start)
    }

    override fun equals(other: Any?) = other is Scope && other.scopeUri == scopeUri

    override fun hashCode() = scopeUri.hashCode()

    override fun toString() = scopeUri

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Scope> {
            override fun createFromParcel(parcel: Parcel): Scope {
                val end = ParcelReader.readHeader(parcel)
                var versionCode = 0
                var scopeUri: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> versionCode = ParcelReader.readIntField(parcel, header)
                        2 -> scopeUri = ParcelReader.readStringField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.validateObjectHeader(parcel, end)
                return Scope(versionCode, checkNotNull(scopeUri) { "Scope without a URI" })
            }

            override fun newArray(size: Int): Array<Scope?> = arrayOfNulls(size)
        }
    }
}
