/*
 * Routes one value to a BaseFragment hook chosen by direction: 0 casts it to WindowInsetsCompat, 1
 * to Insets, and any other casts it to Number and passes its Int as the IME height.
 */
package app.fragment

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Lambda

internal class InsetsFunction(
    private val order: BaseFragment,
    private val direction: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (direction) {
            0 -> order.onWindowInsetsApplied(it as WindowInsetsCompat)
            1 -> order.onInsetsApplied(it as Insets)
            else -> order.onImeHeightChanged((it as Number).toInt())
        }
    }
}
