/*
 * Checks that PixabayVideoRequest's onBuildQueryMap puts only the parameters that are set into the
 * map: the blank string, the nulls and the empty set add nothing. The language set is joined in
 * its insertion order as "en,de", the height 720 is written as a string, and safesearch is sent
 * even when false.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayOrder
import com.galdafen.droid.picker.provider.vendor.pixabay.request.video.PixabayVideoRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PixabayVideoRequestTest {

    @Test
    fun videoSearchSendsOnlyTheFiltersThatAreSetWithSetsJoinedByCommas() {
        val request = PixabayVideoRequest(
            PagingInfo(), "  ", null,
            linkedSetOf(PixabayLanguage.EN, PixabayLanguage.DE), emptySet(),
            null, PixabayOrder.values().first(), null, 720, null, false
        )
        val query = mutableMapOf<String, String>()
        // onBuildQueryMap is an extension on the mutable map declared inside the request, so it is
        // only in scope within with(request).
        with(request) { query.onBuildQueryMap() }
        assertEquals(
            mapOf("lang" to "en,de", "order" to PixabayOrder.values().first().value, "min_height" to "720", "safesearch" to "false"),
            query
        )
    }
}
