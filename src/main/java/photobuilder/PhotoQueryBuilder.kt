package photobuilder

import com.galdafen.droid.picker.provider.vendor.unsplash.request.photo.UnsplashPhotoRequest

/** A builder started from a photo list request, for a changed copy of it. */
class PhotoQueryBuilder(request: UnsplashPhotoRequest) {
    var pagingInfo = request.pagingInfo
    var order = request.order

    fun build(): UnsplashPhotoRequest = UnsplashPhotoRequest(pagingInfo, order)
}
