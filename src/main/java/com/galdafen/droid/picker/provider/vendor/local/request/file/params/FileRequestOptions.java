/*
 * Declares no fields or methods, so instances carry nothing.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params;

public final class FileRequestOptions {
}
