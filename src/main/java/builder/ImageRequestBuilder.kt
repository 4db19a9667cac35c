package builder

/**
 * A builder of a new image search, started empty.
 */
class ImageRequestBuilder
