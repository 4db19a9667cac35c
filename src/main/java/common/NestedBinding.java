package common;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included inside another bound layout.
 */
public interface NestedBinding extends ViewBinding {
}
