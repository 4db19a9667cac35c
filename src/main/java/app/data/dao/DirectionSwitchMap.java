/*
 * Fills a static table once, when the class loads, so a switch can branch on the stable numbers 1
 * to 3 rather than on raw ordinals.
 */
package app.data.dao;

import app.playback.PlaybackDirection;

/**
 * Maps playback direction ordinals to switch case labels.
 */
public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$playback$PlaybackDirection = new int[PlaybackDirection.values().length];

    static {
        // Each entry is guarded separately. If a constant is absent, NoSuchFieldError is swallowed
        // and its slot stays 0, as does the slot of any unlisted constant.
        try {
            $SwitchMap$playback$PlaybackDirection[PlaybackDirection.FORWARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$playback$PlaybackDirection[PlaybackDirection.BACKWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$playback$PlaybackDirection[PlaybackDirection.LOOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
