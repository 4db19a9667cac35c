package adapters

/** The grid picker's list adapter and click handler name its selectable items this way. */
typealias OnImageLoadingListener = SelectedItem
