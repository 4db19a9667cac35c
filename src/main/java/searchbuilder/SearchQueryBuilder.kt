package searchbuilder

import com.galdafen.droid.picker.provider.vendor.unsplash.request.search.UnsplashSearchPhotoRequest

/** A builder started from a photo search request, for a changed copy of it. */
class SearchQueryBuilder(request: UnsplashSearchPhotoRequest) {
    var pagingInfo = request.pagingInfo
    var query = request.query
    var order = request.order
    var collectionIds = request.collectionIds.toMutableSet()
    var contentFilter = request.contentFilter
    var color = request.color
    var orientation = request.orientation

    fun build(): UnsplashSearchPhotoRequest = UnsplashSearchPhotoRequest(
        pagingInfo, query, order, collectionIds.toSet(), contentFilter, color, orientation
    )
}
