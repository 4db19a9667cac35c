package builder

import com.galdafen.droid.picker.provider.vendor.pixabay.request.category.PixabayCategoryRequest

/**
 * A builder seeded from [request], the category request it derives from.
 */
class CategoryRequestBuilder(val request: PixabayCategoryRequest)
