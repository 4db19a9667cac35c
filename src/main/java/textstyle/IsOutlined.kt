package textstyle

import android.graphics.drawable.Drawable
import textdrawable.OutlinedTextDrawable

/** Whether this drawable is an outlined text drawable, whose children can be taken over. */
val Drawable.isOutlined: Boolean get() = this is OutlinedTextDrawable
