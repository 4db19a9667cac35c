// Stand-in for the minified request-builder helpers of android.support.v4.media.session as the
// media preview calls them on its image request: C (no hardware bitmaps, the preview's reveal
// draws the image in a software layer) and setListener (builds the load's listener).
package android.support.v4.media.session

import app.noop.ListenerHolder
import app.request.MediaRequestBuilder

fun MediaRequestBuilder.C(): MediaRequestBuilder = allowHardware(false)

fun MediaRequestBuilder.setListener(setup: (ListenerHolder) -> Unit): MediaRequestBuilder =
    listener(ListenerHolder().also(setup))
