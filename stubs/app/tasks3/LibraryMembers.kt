// Members of served library classes that SwitchRunnable calls under their minified names: AppCompat's
// SearchAutoComplete pending soft-input flag (private there, so read by reflection), and Material's
// BottomSheetBehavior drag helper (M), state (L) and internal state setter (J).
package app.tasks3

import androidx.appcompat.widget.SearchView
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetAccess
import com.google.android.material.bottomsheet.BottomSheetBehavior

private val pendingShowSoftInput =
    SearchView.SearchAutoComplete::class.java.getDeclaredField("mHasPendingShowSoftInputRequest").apply { isAccessible = true }

/** Whether the field asked for the keyboard before it could show it. */
internal var SearchView.SearchAutoComplete.G: Boolean
    get() = pendingShowSoftInput.getBoolean(this)
    set(value) = pendingShowSoftInput.setBoolean(this, value)

internal val BottomSheetBehavior<*>.M: ViewDragHelper?
    get() = BottomSheetAccess.viewDragHelper(this)

internal val BottomSheetBehavior<*>.L: Int
    get() = state

internal fun BottomSheetBehavior<*>.J(state: Int) = BottomSheetAccess.setStateInternal(this, state)

/** One settling step; true while the view is still moving. */
internal fun ViewDragHelper.continueSettling(): Boolean = continueSettling(true)
