package com.galdafen.droid.gifmaker.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.dialog.ColorListener
import app.dialog.RefreshListener

/**
 * The editor's colour picker, shown in a container that slides up over the editor. It fills itself
 * with the current colour; a touch along its width picks the hue under the finger (saturation and
 * value of the current colour kept) and hands each picked colour to the colour listener. Its
 * buttons (ColorPickerClickListener) reach the back-press and action listeners.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told when the picker's back button is pressed. */
    fun interface BackPressListener {
        fun handlesBackPress()
    }

    /** Told when the picker's action (done) button is pressed. */
    fun interface ActionListener {
        fun onPickerAction()
    }

    var backPressListener: BackPressListener? = null
    var actionListener: ActionListener? = null

    var color: Int = Color.WHITE
        private set
    private var colorListener: ColorListener? = null

    /** Shows [color] as the picker's current colour, without telling the colour listener. */
    fun setColor(color: Int) {
        this.color = color
        setBackgroundColor(color)
    }

    fun setOnColorChangedListener(listener: ColorListener?) {
        colorListener = listener
    }

    /** [listener] is told when the colour is kept; the action button keeps it. */
    fun setOnDoneListener(listener: RefreshListener?) {
        actionListener = if (listener == null) null else ActionListener { listener.onDone() }
    }

    fun setOnCancelListener(listener: OnClickListener?) {
        backPressListener = if (listener == null) null else BackPressListener { listener.onClick(this) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                // A grey or black colour has no hue to move; it is picked at full saturation.
                if (hsv[1] == 0f || hsv[2] == 0f) {
                    hsv[1] = 1f
                    hsv[2] = 1f
                }
                hsv[0] = (event.x / width).coerceIn(0f, 1f) * 359f
                setColor(Color.HSVToColor(Color.alpha(color), hsv))
                colorListener?.onColorChanged(color)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
