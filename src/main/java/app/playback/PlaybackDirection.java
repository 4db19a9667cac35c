/*
 * Three playback directions; getEntries returns one EnumEntryList built once from values(), so it
 * keeps declaration order.
 */
package app.playback;

import app.auth.keys.EnumEntriesFactory;

import enums.EnumEntryList;

import org.jetbrains.annotations.NotNull;

public enum PlaybackDirection {
    FORWARD,
    BACKWARD,
    LOOP;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
