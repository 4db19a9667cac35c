/*
 * Transition factory that uses a TimedTransition of a fixed positive duration for ItemCallback
 * results whose dataSource is not CreditLimitDialog.MEMORY_CACHE. For everything else it uses a
 * TransitionRunner, which replaces the drawable outright.
 */
package transition;

import app.animation.AnimatableDrawableObserver;

import decode.CreditLimitDialog;

import fade.TimedTransition;

import results.ItemCallback;
import results.ShareSettingsListener;

public final class FadeTransitionFactory
implements TransitionFactory
{
    public final int durationMillis;

    public FadeTransitionFactory(int durationMillis)
    {
        this.durationMillis = durationMillis;
        // The check rejects zero and negative durations, so no instance exists with durationMillis
        // below 1.
        if(durationMillis <= 0) throw new IllegalArgumentException("durationMillis must be > 0.");
    }

    @Override
    public final Transition createTransition(AnimatableDrawableObserver target,
                                             ShareSettingsListener dataSource)
    {
        if(!(dataSource instanceof ItemCallback)) return new TransitionRunner(target, dataSource);
        if(((ItemCallback) dataSource).dataSource == CreditLimitDialog.MEMORY_CACHE) return new TransitionRunner(target, dataSource);
        return new TimedTransition(target, dataSource, this.durationMillis);
    }

    @Override
    public final boolean equals(Object object)
    {
        if(this == object) return true;
        else if(!(object instanceof FadeTransitionFactory)) return false;
        return this.durationMillis == ((FadeTransitionFactory) object).durationMillis;
    }

    /**
     * A duration of 300 hashes to 300 * 31 + 1237 = 10537; equal durations give equal hashes,
     * which matches equals.
     */
    @Override
    public final int hashCode()
    { return this.durationMillis * 31 + 1237; }
}
