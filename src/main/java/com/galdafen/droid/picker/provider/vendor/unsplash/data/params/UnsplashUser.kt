/*
 * Holds a user profile whose fields are matched to JSON keys through JsonName, and flattens it
 * into a Parcel. writeToParcel writes the fields in a fixed order. Strings are written as they are
 * and the date as a serializable. Each nullable number, boolean or nested object goes behind a
 * leading int that is 0 when the value is null. Reading goes through the shared CREATOR, so its
 * read order must match this write order field for field.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import json.JsonName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.internal.play_billing.s1_2
import parcel.creators2.MultiParcelCreator
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class UnsplashUser constructor(
    @JsonName(name = "id") val id: String?,
    @JsonName(name = "updated_at") val updatedAt: Date?,
    @JsonName(name = "username") val username: String?,
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "first_name") val firstName: String?,
    @JsonName(name = "last_name") val lastName: String?,
    @JsonName(name = "twitter_username") val twitterUsername: String?,
    @JsonName(name = "instagram_username") val instagramUsername: String?,
    @JsonName(name = "portfolio_url") val portfolioUrl: String?,
    @JsonName(name = "bio") val bio: String?,
    @JsonName(name = "location") val location: String?,
    @JsonName(name = "total_likes") val totalLikes: Int?,
    @JsonName(name = "total_photos") val totalPhotos: Int?,
    @JsonName(name = "total_collections") val totalCollections: Int?,
    @JsonName(name = "accepted_tos") val acceptedTos: Boolean?,
    @JsonName(name = "for_hire") val forHire: Boolean?,
    @JsonName(name = "links") val links: UnsplashLink?,
    @JsonName(name = "profile_image") val profileImageUrl: UnsplashUrl?,
    @JsonName(name = "social") val social: UnsplashSocial?
) : Parcelable {

    /**
     * Returns 0 because no special contents, such as file descriptors, are reported.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeSerializable(updatedAt)
            writeString(username)
            writeString(name)
            writeString(firstName)
            writeString(lastName)
            writeString(twitterUsername)
            writeString(instagramUsername)
            writeString(portfolioUrl)
            writeString(bio)
            writeString(location)
            // A null count writes a single 0, while a non-null count goes to s1_2.x with 1 and the
            // value.
            totalLikes?.let {
                s1_2.x(out, 1, it)
            } ?: writeInt(0)
            totalPhotos?.let {
                s1_2.x(out, 1, it)
            } ?: writeInt(0)
            totalCollections?.let {
                s1_2.x(out, 1, it)
            } ?: writeInt(0)
            // Booleans take two ints, 1 and then 1 or 0 for the value. For example, forHire =
            // false writes 1, 0, and null writes only 0.
            acceptedTos?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            forHire?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // Nested objects write 1 and then their own fields with the same flags, so a reader
            // has to consume the flag before handing off.
            links?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            profileImageUrl?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            social?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        // Shared creator; the index picks the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashUser> = MultiParcelCreator(24) as Parcelable.Creator<UnsplashUser>
    }
}
