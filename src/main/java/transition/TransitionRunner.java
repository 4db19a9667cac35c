/*
 * Transition that swaps the target's drawable for the one carried by the request, with no
 * animation.
 */
package transition;

import app.animation.AnimatableDrawableObserver;

import results.ItemCallback;
import results.ShareSettingsListener;
import results.TaskCallback;

public final class TransitionRunner
implements Transition
{
    public final AnimatableDrawableObserver callback;
    public final ShareSettingsListener request;

    public TransitionRunner(AnimatableDrawableObserver callback,
                            ShareSettingsListener request)
    {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run()
    {
        ShareSettingsListener request = this.request;
        // ItemCallback is checked before TaskCallback, and only these two carry a drawable here.
        // Any other request type makes run return without touching the target.
        if(request instanceof ItemCallback)
        {
            this.callback.replaceDrawable(((ItemCallback) request).drawable);
            return;
        }
        else if(request instanceof TaskCallback)
        {
            this.callback.replaceDrawable(((TaskCallback) request).drawable);
            return;
        }
    }
}
