package e8

import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicRequest

/** A builder started from a topic list request, for a changed copy of it. */
class UnsplashTopicRequestBuilder(request: UnsplashTopicRequest) {
    var pagingInfo = request.pagingInfo
    var ids = request.ids.toMutableSet()
    var order = request.order

    fun build(): UnsplashTopicRequest = UnsplashTopicRequest(pagingInfo, ids.toSet(), order)
}
