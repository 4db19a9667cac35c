/*
 * Checks how LocalCollectionRequestBuilder turns its calls into a LocalMediaCollectionRequest:
 * excluded media types, MIME type filters as SQL selection pieces, the list of virtual
 * collections, and a round trip through a Parcel. Each test configures a builder in an apply
 * block, partly through extension functions on its Companion, then reads the built request's
 * per-type mediaFileRequestList.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import android.os.Parcel
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addAllCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addImageCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addMimeTypeFilter
import com.galdafen.droid.picker.provider.vendor.local.request.collection.params.LocalCollectionOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalCollectionRequestBuilderTest {

    @Test
    fun excludedTypesStayInTheRequestDisabledAndAreLeftOutOfTheAvailableTypes() {
        val request = LocalCollectionRequestBuilder().apply { excludeType(MediaType.VIDEO) }.build()
        // Excluding a type does not drop its entry: every MediaType stays in the list in enum
        // order, and the enabled flags true, false, true mark only the middle entry, VIDEO, as
        // off.
        assertEquals(MediaType.entries, request.mediaFileRequestList.map { it.mediaType })
        assertEquals(listOf(true, false, true), request.mediaFileRequestList.map { it.enabled })
        // includedTypes and AvailableMediaTypes agree on the enabled types; with no order set, the
        // default is by TITLE with the flag false.
        assertEquals(setOf(MediaType.IMAGE, MediaType.AUDIO), request.includedTypes)
        assertEquals(setOf(MediaType.IMAGE, MediaType.AUDIO), AvailableMediaTypes(request).invoke())
        assertEquals(LocalMediaCollectionRequest.OrderBy(LocalCollectionOrder.TITLE, false), request.orderBy)
    }

    @Test
    fun mimeTypeFiltersOfOneTypeAddUpInCallOrderAsSelectionSqlAndArguments() {
        val request = LocalCollectionRequestBuilder().apply {
            // Filters on one type append rather than replace: contains gives a LIKE clause with
            // the value wrapped in percent signs, and excludeGifs adds a NOT LIKE clause on
            // %image/gif%.
            addMimeTypeFilter(MediaType.IMAGE) { contains("jpeg") }
            addMimeTypeFilter(MediaType.IMAGE) { excludeGifs() }
        }.build()
        val image = request.mediaFileRequestList.first { it.mediaType == MediaType.IMAGE }.whereClause
        assertEquals(listOf("mime_type LIKE ?", "mime_type NOT LIKE ?"), image.map { it.clause.selectionSql })
        assertEquals(listOf("%jpeg%", "%image/gif%"), image.flatMap { it.clause.selectionArgs })
        // A type given no filter keeps an empty where clause.
        assertEquals(emptyList<Any>(), request.mediaFileRequestList.first { it.mediaType == MediaType.VIDEO }.whereClause)
    }

    @Test
    fun oneAllCollectionIsKeptAndAHeaderImageCollectionReplacesTheEarlierOne() {
        // A second addAllCollection replaces the first, and "images 2" replaces "images 1", while
        // "extra", added with needHeader false, stays alongside it; the All collection comes first
        // in the built list.
        val builder = LocalCollectionRequestBuilder().apply {
            addAllCollection("first")
            addImageCollection("images 1", {})
            addAllCollection("all")
            addImageCollection("images 2", {})
            addImageCollection("extra", {}, needHeader = false)
        }
        assertEquals(
            listOf<LocalVirtualCollection>(
                LocalVirtualCollection.All("all", null),
                LocalVirtualCollection.Image("images 2", builder.virtualCollections.elementAt(1).query),
                LocalVirtualCollection.Image("extra", builder.virtualCollections.elementAt(2).query)
            ),
            builder.build().virtualCollections
        )
    }

    @Test
    fun aRequestReadBackFromAParcelEqualsTheOneWritten() {
        val request = LocalCollectionRequestBuilder().apply {
            excludeType(MediaType.AUDIO)
            addMimeTypeFilter(MediaType.VIDEO) { contains("mp4") }
            addAllCollection("all")
        }.build()
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = LocalMediaCollectionRequest.CREATOR.createFromParcel(parcel)
        // No bytes left after reading shows the creator consumes exactly what writeToParcel wrote.
        assertFalse(parcel.dataAvail() > 0)
        parcel.recycle()
        assertEquals(request, read)
        // The excluded AUDIO type stays out of includedTypes after the round trip.
        assertEquals(setOf(MediaType.IMAGE, MediaType.VIDEO), read.includedTypes)
    }
}
