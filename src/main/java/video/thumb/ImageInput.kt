package video.thumb

import android.widget.ImageView

/** A source of the images the trimmer's strip shows: how many it has, and loading one into a view. */
abstract class ImageInput {
    abstract fun frameCount(): Int

    /** Loads image [index] into [imageView] at the requested size. */
    abstract fun loadFrame(index: Int, imageView: ImageView, reqWidth: Int, reqHeight: Int)

    /** Drops what [imageView] shows or still loads, as the view is recycled. */
    abstract fun clearFrame(imageView: ImageView)
}
