/*
 * Sends a volume captured at construction to a listener's onVolumeChanged; the value is not
 * clamped or checked here.
 */
package app.player.events;

import playercore.PlayerEventListener;
import playerutil.DrmListener;

public final class VolumeNotifier implements DrmListener {
    public final float volume;

    public VolumeNotifier(float f) {
        volume = f;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onVolumeChanged(volume);
    }
}
