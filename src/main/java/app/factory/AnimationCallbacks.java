/*
 * Animator listener that reports animation progress to the fragment: every start sends
 * SHOW_SELECTION_CONTAINER, and the end sends HIDE_SELECTION_CONTAINER only when isShowing is
 * false, so a hiding animation leaves the container hidden once it finishes.
 */
package app.factory;

import android.animation.Animator;

import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore;

public final class AnimationCallbacks implements Animator.AnimatorListener {

    /**
     * False makes onAnimationEnd send the hide action; true leaves only the show action from the
     * start.
     */
    public final boolean isShowing;
    public final MediaFragmentCore fragment;


    public AnimationCallbacks(boolean showing, MediaFragmentCore mediaFragmentCore) {
        this.isShowing = showing;
        this.fragment = mediaFragmentCore;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        if (!this.isShowing) {
            this.fragment.handleAction(MediaViewAction.HIDE_SELECTION_CONTAINER);
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.fragment.handleAction(MediaViewAction.SHOW_SELECTION_CONTAINER);
    }

}
