package app.dialog

/** Receives the value of a slider with plus and minus buttons, and whether the user set it. */
interface AdjustmentListener {
    fun onValueChanged(value: Float, fromUser: Boolean)
}
