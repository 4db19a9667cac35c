package transition;

import app.animation.AnimatableDrawableObserver;

import results.ShareSettingsListener;

public interface TransitionFactory
{
    public static final DefaultTransitionFactory DEFAULT = new DefaultTransitionFactory();

    /** No animation: the result's drawable simply replaces the old one, as DEFAULT does. */
    public static final TransitionFactory NONE = DEFAULT;

    public abstract Transition createTransition(AnimatableDrawableObserver viewTarget, ShareSettingsListener request);
}
