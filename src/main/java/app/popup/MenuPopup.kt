package app.popup

import android.widget.PopupWindow

/** A popup menu shown over the frame list; [window] is the popup window that shows it. */
class MenuPopup(val window: PopupWindow)
