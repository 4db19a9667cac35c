/*
 * A final class with no members, so it holds no data or behaviour.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params;

public final class FileRequestLimit {
}
