/*
 * Transition factory that always returns a TransitionRunner for the given target and request. Any
 * two instances are equal and share the class's hash code.
 */
package transition;

import app.animation.AnimatableDrawableObserver;

import results.ShareSettingsListener;

public final class DefaultTransitionFactory
implements TransitionFactory
{
    @Override
    public final Transition createTransition(AnimatableDrawableObserver target,
                                             ShareSettingsListener request)
    {
        return new TransitionRunner(target, request);
    }

    @Override
    public final boolean equals(Object object)
    { return object instanceof DefaultTransitionFactory; }

    @Override
    public final int hashCode()
    { return DefaultTransitionFactory.class.hashCode(); }
}
