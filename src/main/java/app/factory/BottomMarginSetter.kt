/*
 * Applies a fixed bottom margin to the MarginLayoutParams it is invoked with, for use as a
 * margin-update lambda; every kind writes the same value.
 */
package app.factory

import android.view.ViewGroup

internal class BottomMarginSetter(private val margin: Int, private val kind: Int) : Function1<ViewGroup.MarginLayoutParams, Unit> {

    override fun invoke(updateMarginParams: ViewGroup.MarginLayoutParams) {
        when (kind) {
            0 -> updateMarginParams.bottomMargin = margin
            else -> updateMarginParams.bottomMargin = margin
        }
    }
}
