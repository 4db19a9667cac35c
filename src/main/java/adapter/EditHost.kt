package adapter

/** The selection sheet's list adapter, under the name the selection fragment uses. */
typealias EditHost = MediaSelectionListAdapter
