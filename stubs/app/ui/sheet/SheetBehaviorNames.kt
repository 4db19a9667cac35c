// Stand-in for the minified member names of Material's BottomSheetBehavior that the history sheet
// calls, handing on to the real members: H sets the peek height, K is draggable, G makes it hideable, I
// sets the state and v adds a state callback.
package app.ui.sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.H(peekHeight: Int) {
    setPeekHeight(peekHeight)
}

var BottomSheetBehavior<*>.K: Boolean
    get() = isDraggable
    set(value) {
        isDraggable = value
    }

fun BottomSheetBehavior<*>.G(hideable: Boolean) {
    setHideable(hideable)
}

fun BottomSheetBehavior<*>.I(state: Int) {
    setState(state)
}

fun BottomSheetBehavior<*>.v(callback: BottomSheetBehavior.BottomSheetCallback) {
    addBottomSheetCallback(callback)
}
