/*
 * Lists three media kinds; getEntries returns an EnumEntries view built once from values().
 */
package app.dispatch5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum MediaType2 {
	PHOTO,
	VIDEO,
	GIF;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
