// Stand-in for a minified helper class d_2. u, v and w are the default bodies of the view-binding
// hooks (binding destroyed, binding created, window insets applied) that fragments call through
// super: they check their arguments and leave the binding as it is. y sets a view's tooltip (null
// removes it), as tab views get one by default.
package com.bumptech.glide

import android.view.View
import androidx.appcompat.widget.TooltipCompat

object d_2 {
    /** Default of onDestroyBinding. */
    @JvmStatic
    fun u(binding: Any?) {
        if (binding == null) throw NullPointerException("binding")
    }

    /** Default of onBindingCreated. */
    @JvmStatic
    fun v(binding: Any?) {
        if (binding == null) throw NullPointerException("binding")
    }

    /** Default of onBindingWindowInsets. */
    @JvmStatic
    fun w(binding: Any?, windowInsets: Any?) {
        if (binding == null) throw NullPointerException("binding")
        if (windowInsets == null) throw NullPointerException("windowInsets")
    }

    /** Sets [view]'s tooltip text; null removes the tooltip. */
    @JvmStatic
    fun y(view: View, tooltipText: CharSequence?) {
        TooltipCompat.setTooltipText(view, tooltipText)
    }
}
