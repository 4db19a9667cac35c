/*
 * A final class with no members, holding no state at all.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params;

public final class FileRequestSort {
}
