/*
 * Replaces a target image's drawable with a cross-fade to the drawable a load result carries.
 * run() picks that drawable by the result's type, swaps the fade in, then starts it.
 */
package fade;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import app.animation.AnimatableDrawableObserver;

import results.ItemCallback;
import results.ShareSettingsListener;
import results.TaskCallback;

import transition.Transition;

/**
 * Cross-fades from the target's current drawable to the loaded one over durationMillis.
 */
public final class TimedTransition implements Transition {
    public final AnimatableDrawableObserver target;
    public final ShareSettingsListener result;
    public final int durationMillis;

    public TimedTransition(AnimatableDrawableObserver target, ShareSettingsListener result, int durationMillis) {
        // A zero or negative duration is refused at construction rather than when the fade runs.
        if (durationMillis <= 0) throw new IllegalArgumentException("durationMillis must be > 0.");
        this.target = target;
        this.result = result;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run() {
        // Results other than ItemCallback or TaskCallback carry no drawable here, so the fade ends
        // on transparent.
        Drawable end = result instanceof ItemCallback ? ((ItemCallback) result).drawable
                : result instanceof TaskCallback ? ((TaskCallback) result).drawable : null;
        Drawable start = target.getImageView().getDrawable();
        // An empty side fades from or to transparent.
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                start != null ? start : new ColorDrawable(Color.TRANSPARENT),
                end != null ? end : new ColorDrawable(Color.TRANSPARENT)});
        // Cross-fading also fades the start layer out, so it doesn't show through a translucent
        // end.
        fade.setCrossFadeEnabled(true);
        target.replaceDrawable(fade);
        fade.startTransition(durationMillis);
    }
}
