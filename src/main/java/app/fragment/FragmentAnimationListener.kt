/*
 * BaseFragment attaches it to each animation it loads, passing the fragment, the enter flag and
 * that animation three times; its start, end and repeat callbacks have empty bodies.
 */
package app.fragment

import android.view.animation.Animation

internal class FragmentAnimationListener(
    fragment: BaseFragment,
    enterAtStart: Boolean,
    private val startAnimation: Animation,
    enterAtEnd: Boolean,
    private val endAnimation: Animation,
    enterAtRepeat: Boolean,
    private val repeatAnimation: Animation
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
