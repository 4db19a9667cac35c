package com.galdafen.droid.picker.provider.vendor.local.data.collection.param

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A collection made by a query rather than a folder: its title and the query picking its files
 * (none: every file of the request).
 */
@Keep
sealed class LocalVirtualCollection(
    open val name: String,
    open val query: VirtualQuery?,
) : Parcelable {

    @Keep
    @Parcelize
    data class All(override val name: String, override val query: VirtualQuery?) : LocalVirtualCollection(name, query)

    @Keep
    @Parcelize
    data class Audio(override val name: String, override val query: VirtualQuery?) : LocalVirtualCollection(name, query)

    @Keep
    @Parcelize
    data class Image(override val name: String, override val query: VirtualQuery?) : LocalVirtualCollection(name, query)

    /** Always newest first by modification date, whatever order its query gives. */
    @Keep
    @Parcelize
    data class Recent(override val name: String, override val query: VirtualQuery?) : LocalVirtualCollection(name, query)

    @Keep
    @Parcelize
    data class Video(override val name: String, override val query: VirtualQuery?) : LocalVirtualCollection(name, query)
}
