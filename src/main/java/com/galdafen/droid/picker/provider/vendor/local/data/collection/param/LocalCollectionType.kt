/*
 * Identifies the source of a local collection, either a physical directory or a virtual
 * query-backed collection, each with a UUID derived from its defining data so equal inputs yield
 * the same id.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.collection.param

import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.params.MediaType
import keys.typeKey
import kotlinx.parcelize.Parcelize
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection as QueryCollection
import serial.Field
import uuid.toUuid
import java.io.File
import java.util.UUID

@Keep
sealed class LocalCollectionType(
    @Field(name = "id")
    val id: UUID,
) : Parcelable {
    /**
     * The id depends only on the directory path, so changing excludedTypes does not change it.
     */
    @Parcelize
    @Keep
    data class Physical(
        @Field(name = "directory")
        val directory: File,

        @Field(name = "excluded_types")
        val excludedTypes: Set<MediaType>,
    ) : LocalCollectionType(directory.path.toUuid())

    @Parcelize
    @Keep
    data class Virtual(
        @Field(name = "collection")
        val collection: QueryCollection
    ) : LocalCollectionType(
        "${typeKey(collection)}:${collection.name}:${collection.query}".toUuid()
    )
}
