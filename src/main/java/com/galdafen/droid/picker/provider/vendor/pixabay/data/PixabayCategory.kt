/*
 * Models a Pixabay category as a parcelable media collection built from its category type and
 * display title.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.data

import helpers.FragmentHelper
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayCategoryType
import app.color.ColorDefaults
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.galdafen.droid.picker.provider.media.MediaCollection as Category

/**
 * Cache keys depend only on the UTF-8 bytes of type.value, so two instances with the same type but
 * different titles share a key.
 */
@Keep
@Parcelize
public data class PixabayCategory(
    public val type: PixabayCategoryType,
    override val title: String
): Category(FragmentHelper.uuidFromName(type.value), ColorDefaults.defaultColor, title, 0) {

    // Computed on first access; only type and title are written to the parcel
    @IgnoredOnParcel
    override val cacheKey: UUID by lazy { UUID.nameUUIDFromBytes(type.value.toByteArray()) }

    /**
     * Shows only type and title, leaving out the color and zero passed to the Category
     * constructor.
     */
    override fun toString(): String {
        return "PixabayCategory(type=$type, title=$title)"
    }

}
