/*
 * A final class declaring no fields or methods, so instances carry no data.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params;

public final class FileRequestFilter {
}
