/*
 * Shared function objects for the preview fragment, selected by mode. They provide a back-press
 * handler, color state list fillers, a getter for a holder's savedStateHandle3, and a fallback
 * that always answers false.
 */
package preview

import colors.withAlpha
import component.PeriodHolder
import com.galdafen.droid.common.utils.color.ColorStateListBuilder

@JvmInline
value class PreviewFragmentLambda(private val mode: Int) : (Any?) -> Any? {


    override fun invoke(value: Any?): Any? {

        return when (mode) {

            // Back press: closes a visible preview and consumes the event.
            0 -> {

                value as SimpleMediaPreviewFragment
                if (value.isPreviewShowing()) {

                    value.dismissPreview()
                    true
                } else false
            }

            // Modes 1 and 4 add one entry with an empty state set, which matches any state, using
            // color -1.
            1, 4 -> {

                value as ColorStateListBuilder
                value.addState(intArrayOf(), -1)
                Unit
            }

            // Modes 2 and 3 use the same color with alpha set to 0.24 through withAlpha.
            2, 3 -> {

                value as ColorStateListBuilder
                value.addState(intArrayOf(), withAlpha(0.24f, -1))
                Unit
            }

            5 -> {

                value as PeriodHolder
                value.savedStateHandle3
            }

            else -> {

                // Any other mode still needs a SimpleMediaPreviewFragment argument, and it reports
                // the event as not handled.
                value as SimpleMediaPreviewFragment
                false
            }
        }
    }


    companion object {

        val BACK_PRESSED = PreviewFragmentLambda(0)
        val COLOR_BASIC = PreviewFragmentLambda(1)
        val COLOR_MUTED = PreviewFragmentLambda(2)
        val COLOR_SUBTLE = PreviewFragmentLambda(3)
        val COLOR_ALT = PreviewFragmentLambda(4)
        val STATE_HANDLE = PreviewFragmentLambda(5)
        val SAVED_STATE_DEFAULT = PreviewFragmentLambda(6)

    }
}
