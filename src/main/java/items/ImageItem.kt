package items

/**
 * Marks a media item that is an image.
 */
interface ImageItem
