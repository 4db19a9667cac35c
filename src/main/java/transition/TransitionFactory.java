package transition;

import app.animation.AnimatableDrawableObserver;

import results.ShareSettingsListener;

public interface TransitionFactory
{
    public static final DefaultTransitionFactory DEFAULT = new DefaultTransitionFactory();

    public abstract Transition createTransition(AnimatableDrawableObserver viewTarget, ShareSettingsListener request);
}
