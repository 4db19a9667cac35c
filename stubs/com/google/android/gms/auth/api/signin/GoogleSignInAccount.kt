// Stand-in for Play services' GoogleSignInAccount (not served; sign-in is a plain stand-in here): the
// account fields as SafeParcel fields 1 to 12; the app's multi-type creator (kind 9) reads it back.
package com.google.android.gms.auth.api.signin

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Scope
import parcel.creators.MultiTypeParcelCreator
import safeparcel.ParcelWriter

class GoogleSignInAccount(
    val versionCode: Int,
    val id: String?,
    val idToken: String?,
    val displayName: String?,
    val givenName: String?,
    val photoUrl: Uri?,
    val email: String?,
    val expirationTimeSecs: Long,
    val serverAuthCode: String?,
    val grantedScopes: List<Scope>?,
    val familyName: String?,
    val obfuscatedIdentifier: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, versionCode)
        ParcelWriter.writeString(dest, 2, id)
        ParcelWriter.writeString(dest, 3, idToken)
        ParcelWriter.writeString(dest, 4, displayName)
        ParcelWriter.writeString(dest, 5, givenName)
        ParcelWriter.writeParcelable(dest, 6, photoUrl, flags)
        ParcelWriter.writeString(dest, 7, email)
        ParcelWriter.writeLong(dest, 8, expirationTimeSecs)
        ParcelWriter.writeString(dest, 9, serverAuthCode)
        ParcelWriter.writeTypedList(dest, 10, grantedScopes)
        ParcelWriter.writeString(dest, 11, familyName)
        ParcelWriter.writeString(dest, 12, obfuscatedIdentifier)
        ParcelWriter.finishObject(dest, start)
    }

    /**
     * CREATOR is typed for Any here, unlike Play services, whose creator is typed for
     * GoogleSignInAccount itself; reading one back rests on the multi-type creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(9)
    }
}
