/*
 * Single-entry id arrays: windowIds and contentIds hold the same raw id, and layoutIds holds
 * defaultNavHost.
 */
package app.resources;

import com.galdafen.droid.gifmaker.R;

public abstract class ResourceIds {
    public static final int[] windowIds = new int[] {16842755};
    public static final int[] contentIds = new int[] {16842755};
    public static final int[] layoutIds = new int[] {R.attr.defaultNavHost};
}
