// Stand-in for the minified name b of Glide (the class of Glide.with): the request manager of a
// context or view, handed out as the app's request manager i6.f_2 over Glide's own.
package com.bumptech.glide

import android.content.Context
import android.view.View

object b_2 {
    /** Glide.with(context). */
    @JvmStatic
    fun e(context: Context): i6.f_2 = i6.f_2(Glide.with(context), context)

    /** Glide.with(view). */
    @JvmStatic
    fun f(view: View): i6.f_2 = i6.f_2(Glide.with(view), view.context)
}
