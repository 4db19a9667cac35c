/*
 * Checks the query parameters that three Unsplash requests put into their map: photo search, topic
 * list and topic photos. Each request is built directly and read through the query helper, and the
 * expected maps show which keys always appear and which appear only when their field is non-null
 * or non-empty.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashColor
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashContentFilter
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashOrientation
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashPhotoOrder
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashSearchOrder
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashTopicOrder
import com.galdafen.droid.picker.provider.vendor.unsplash.request.search.UnsplashSearchPhotoRequest
import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicPhotoRequest
import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.PixabayRequest

@RunWith(RobolectricTestRunner::class)
class UnsplashRequestQueryTest {

    /**
     * The Unsplash requests are PixabayRequest subtypes, and onBuildQueryMap is an extension on
     * the map declared inside the request, so with(this) brings it into scope and the filled map
     * is returned.
     */
    private fun PixabayRequest.query(): Map<String, String> {
        val query = mutableMapOf<String, String>()
        with(this) { query.onBuildQueryMap() }
        return query
    }

    @Test
    fun photoSearchSendsQueryAndOrderAlwaysAndEachFilterOnlyWhenSet() {
        // With an empty collection set and null content filter, color and orientation, only query
        // and order_by are sent, the order written as its lowercase name.
        assertEquals(
            mapOf("query" to "cats", "order_by" to "latest"),
            UnsplashSearchPhotoRequest(PagingInfo(), "cats", UnsplashSearchOrder.LATEST, emptySet(), null, null, null).query()
        )
        // Each set filter adds its own key: the collection id as given, and the enum values as the
        // strings the map expects, such as black_and_white and squarish.
        assertEquals(
            mapOf(
                "query" to "sea", "order_by" to "relevant", "collections" to "12",
                "content_filter" to "high", "color" to "black_and_white", "orientation" to "squarish"
            ),
            UnsplashSearchPhotoRequest(
                PagingInfo(), "sea", UnsplashSearchOrder.RELEVANT, setOf("12"),
                UnsplashContentFilter.HIGH, UnsplashColor.BLACK_AND_WHITE, UnsplashOrientation.SQUARISH
            ).query()
        )
    }

    @Test
    fun topicListSendsIdsJoinedByCommasOnlyWhenThereAreAny() {
        // An empty id set leaves out the ids key entirely, so only order_by is sent.
        assertEquals(mapOf("order_by" to "featured"), UnsplashTopicRequest(PagingInfo(), emptySet(), UnsplashTopicOrder.FEATURED).query())
        // The linked set keeps its insertion order, so the ids come out joined as "nature,travel".
        assertEquals(
            mapOf("ids" to "nature,travel", "order_by" to "position"),
            UnsplashTopicRequest(PagingInfo(), linkedSetOf("nature", "travel"), UnsplashTopicOrder.POSITION).query()
        )
    }

    @Test
    fun topicPhotosSendTheTopicAndOrderAndTheOrientationOnlyWhenSet() {
        // A null orientation is left out, while the topic id and order are always sent.
        assertEquals(
            mapOf("id_or_slug" to "wallpapers", "order_by" to "oldest"),
            UnsplashTopicPhotoRequest(PagingInfo(), "wallpapers", UnsplashPhotoOrder.OLDEST, null).query()
        )
        assertEquals(
            mapOf("id_or_slug" to "wallpapers", "order_by" to "popular", "orientation" to "portrait"),
            UnsplashTopicPhotoRequest(PagingInfo(), "wallpapers", UnsplashPhotoOrder.POPULAR, UnsplashOrientation.PORTRAIT).query()
        )
    }
}
