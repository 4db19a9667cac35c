package app.dispatch2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view that hosts a label list; the list inflates its rows with this view's context.
 */
open class HostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
