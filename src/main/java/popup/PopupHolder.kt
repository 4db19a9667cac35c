package popup

import android.widget.PopupWindow

/** An entry of a frame's action popup: the ordinal of the editor.FrameAction it runs. */
class ActionItem(@JvmField val actionOrdinal: Int)

/**
 * What a frame's action popup acts on: the popup controller (an app.gifmaker.editor.PopupController),
 * the frames' source container and the frame's position.
 */
class ActionTarget(@JvmField val controller: Any, @JvmField val container: Any, @JvmField val position: Int)

/** A frame's action popup: its window and, while it is open, its target. */
class PopupHolder(@JvmField val popupWindow: PopupWindow) {
    @JvmField
    var actionTarget: ActionTarget? = null
}
