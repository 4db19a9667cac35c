package scroller

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The seek bar the trimmer's fast scroller is built on: a plain AppCompat seek bar, whose max,
 * progress, thumb, tints and change listener the trimmer view sets.
 */
open class BaseScroller(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
