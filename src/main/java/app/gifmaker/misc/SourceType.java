package app.gifmaker.misc;

import app.auth.keys.EnumEntriesFactory;

import of.a_2;

import org.jetbrains.annotations.NotNull;

public enum SourceType
{
    VIDEO,
    GIF,
    PHOTO;

    private static final a_2 $ENTRIES = EnumEntriesFactory.create(values());


    SourceType() {}


    @NotNull
    public static a_2 getEntries()
    {
        return $ENTRIES;
    }
}
