/*
 * A final class with no fields or methods, so it carries no data.
 */
package com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data;

public final class SelectionManagerData {
}
