package app.ui

import android.view.View
import app.media2.excludeEdgeGestures

/**
 * Prepares an editing view that takes horizontal drags (a trimmer) so the system's edge back
 * gestures do not take its touches: its corners at the screen edges are excluded from them.
 */
fun initEdit(view: View) {
    view.excludeEdgeGestures()
}
