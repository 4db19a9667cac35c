/*
 * Enumerates three media source kinds and exposes them as an entry list built once from values(),
 * so getEntries returns the same list on each call.
 */
package app.gifmaker.misc;

import app.auth.keys.EnumEntriesFactory;

import enums.EnumEntryList;

import org.jetbrains.annotations.NotNull;

public enum SourceType
{
    VIDEO,
    GIF,
    PHOTO;

    private static final EnumEntryList<SourceType> $ENTRIES = EnumEntriesFactory.create(values());


    SourceType() {}


    @NotNull
    public static EnumEntryList<SourceType> getEntries()
    {
        return $ENTRIES;
    }
}
