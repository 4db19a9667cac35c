package app.layout

import android.view.View
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.editPage.EditActivity

/**
 * Posted after the text editor's pager took a new [height]: lays the panel [root] out again so
 * the input above the pager moves with it, and has the editor place its option page again at the
 * panel's new height, unless the panel is gone by then.
 */
class PagerResizeRunnable(val fragment: Fragment, val height: Int, val root: View) : Runnable {
    override fun run() {
        if (!fragment.isAdded || !root.isAttachedToWindow) return
        root.requestLayout()
        (fragment.activity as? EditActivity)?.updateDockVisibility()
    }
}
