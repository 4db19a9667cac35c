/*
 * Sends a width and height captured at construction to a listener's onSurfaceSizeChanged, so later
 * size changes are not reflected in an already-built notifier.
 */
package app.player.events;

import playercore.PlayerEventListener;
import playerutil.DrmListener;

public final class SurfaceSizeNotifier implements DrmListener {
    public final int width;
    public final int height;

    public SurfaceSizeNotifier(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onSurfaceSizeChanged(width, height);
    }
}
