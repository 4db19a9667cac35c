package app.fragment

import androidx.core.graphics.Insets
import V.C0_2
import wf.m_2

internal class InsetsFunction(
    private val order: BaseFragment,
    private val direction: Int
) : m_2<Unit>(1), Function1<Any, Unit> {
    /**
     * direction picks the callback: 0 window insets, 1 insets, anything else an IME height.
     */
    override fun invoke(it: Any) {
        when (direction) {
            0 -> order.onWindowInsetsApplied(it as C0_2)
            1 -> order.onInsetsApplied(it as Insets)
            else -> order.onImeHeightChanged((it as Number).toInt())
        }
    }
}
