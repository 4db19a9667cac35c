package pixabay

import com.galdafen.droid.picker.provider.vendor.pixabay.request.video.PixabayVideoRequest

/**
 * A builder seeded from [request], the video search it derives from.
 */
class VideoRequestBuilder(val request: PixabayVideoRequest)
