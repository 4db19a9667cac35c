package keyboard

/**
 * The default answer to "was the keyboard hidden?" for callers of hideKeyboardWhenReady that
 * do not want to know: it ignores the answer.
 */
class EmptyKeyboardCallback private constructor() : (Boolean) -> Unit {
    override fun invoke(keyboardHidden: Boolean) {
        // The caller asked for no answer, so there is nothing to pass it to.
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyKeyboardCallback()
    }
}
