// Stand-in for the minified name l of Glide's clear target (RequestManager's ClearTarget): a view
// target built only so that a request manager can clear the load into that view.
package com.bumptech.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class l(view: View) : CustomViewTarget<View, Any>(view) {

    // The target only marks the view whose load is cleared; a result arriving for it is dropped.
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) = Unit

    override fun onResourceCleared(placeholder: Drawable?) = Unit
}
