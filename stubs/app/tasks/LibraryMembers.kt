// Members of served library classes that TaskRunnable calls under their minified names: Material's
// SideSheetBehavior drag helper (i), state (h) and internal state setter (w), and BottomSheetBehavior's
// state (L).
package app.tasks

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetAccess
import com.google.android.material.sidesheet.SideSheetBehavior

internal val SideSheetBehavior<*>.i: ViewDragHelper?
    get() = SideSheetAccess.viewDragHelper(this)

internal val SideSheetBehavior<*>.h: Int
    get() = state

internal fun SideSheetBehavior<*>.w(state: Int) = SideSheetAccess.setStateInternal(this, state)

internal val BottomSheetBehavior<*>.L: Int
    get() = state

/** One settling step; true while the view is still moving. */
internal fun ViewDragHelper.continueSettling(): Boolean = continueSettling(true)
