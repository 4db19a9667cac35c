// Stand-in for the minified Kotlin helper that builds an enum's entries list from values().
// Hands on to kotlin.enums.EnumEntriesKt.enumEntries (the call the Kotlin compiler emits).
package app.auth.keys;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public final class EnumEntriesFactory {
    private EnumEntriesFactory() {}

    public static <E extends Enum<E>> EnumEntryList<E> create(E[] values) {
        return new EnumEntryList<>(EnumEntriesKt.enumEntries(values));
    }
}
