package adapters

/**
 * An item that a picker category lists for the user to select.
 */
interface SelectedItem
