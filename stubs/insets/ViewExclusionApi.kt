// Stand-in for the minified API 29 helper of androidx.core.view.ViewCompat that reads and sets a
// view's system gesture exclusion rectangles (View.getSystemGestureExclusionRects /
// setSystemGestureExclusionRects).
package insets

import android.graphics.Rect
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(29)
object ViewExclusionApi {
    @JvmStatic
    fun getExclusionRects(view: View): MutableList<Rect> = view.systemGestureExclusionRects

    @JvmStatic
    fun setExclusionRects(view: View, rects: List<Rect>) {
        view.systemGestureExclusionRects = rects
    }
}
