package mediaselection

import picker.selection.ImageSelectionFragment

/** The selection sheet a picker core shows unless it makes its own: the image selection list. */
typealias DefaultMediaSelectionFragment = ImageSelectionFragment
