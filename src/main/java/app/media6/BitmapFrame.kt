package app.media6

import android.graphics.Bitmap

/**
 * One frame handed from a player to its listeners (its [bitmap]), or, built on an [owner], the
 * callback object that a list or loader reports to that owner through.
 */
class BitmapFrame(val owner: Any?) {

    /** The frame's image; null until a frame is decoded into it. */
    var bitmap: Bitmap? = null

    constructor(owner: Any?, bitmap: Bitmap?) : this(owner) {
        this.bitmap = bitmap
    }
}
