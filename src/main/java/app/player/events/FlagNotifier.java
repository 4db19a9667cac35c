/*
 * Delivers a boolean captured at construction to a PlayerEventListener, choosing the callback by
 * kind.
 */
package app.player.events;

import playercore.PlayerEventListener;
import playerutil.DrmListener;

public final class FlagNotifier implements DrmListener {
    public final int kind;
    public final boolean enabled;

    public FlagNotifier(int i, boolean z) {
        this.kind = i;
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports shuffle mode; every other kind, not just 1, reports skip silence, so any
        // kind without its own case falls into that branch.
        switch (kind) {
            case 0:
                ((PlayerEventListener) obj).onShuffleModeEnabledChanged(this.enabled);
                return;

            default:
                ((PlayerEventListener) obj).onSkipSilenceEnabledChanged(this.enabled);
                return;
        }
    }
}
