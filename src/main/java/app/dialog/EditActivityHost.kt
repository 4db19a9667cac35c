package app.dialog

import app.tasks.ColorPicker

/** A screen with the editor's colour picker, which option lists open to pick a custom colour. */
interface EditActivityHost {
    val colorPickerViewManager: ColorPicker
}
