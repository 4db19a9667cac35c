package target

import android.view.View

/** Where a loaded image is shown: the [view] that displays it. */
interface ImageTarget {
    val view: View
}
