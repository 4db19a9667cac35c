package e8

import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicPhotoRequest

/** A builder started from a topic's photo list request, for a changed copy of it. */
class UnsplashPhotoRequestBuilder(request: UnsplashTopicPhotoRequest) {
    var pagingInfo = request.pagingInfo
    var idOrSlug = request.idOrSlug
    var order = request.order
    var orientation = request.orientation

    fun build(): UnsplashTopicPhotoRequest = UnsplashTopicPhotoRequest(pagingInfo, idOrSlug, order, orientation)
}
