// Stand-in for the minified name V.k0 of androidx.core.view.WindowInsetsAnimationCompat: wraps
// the real animation; its implementation [a] answers c() with the insets types the animation
// moves and b() with its interpolated fraction.
package V

import androidx.core.view.WindowInsetsAnimationCompat

class k0_2(animation: WindowInsetsAnimationCompat) {
    @JvmField
    val a = Impl(animation)

    class Impl(private val animation: WindowInsetsAnimationCompat) {
        fun c(): Int = animation.typeMask

        fun b(): Float = animation.interpolatedFraction
    }
}
