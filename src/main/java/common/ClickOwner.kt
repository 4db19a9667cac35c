package common

/**
 * An item that a list shows and that a click handler receives as the payload of a click on its
 * row; it is handed back to the owner of the list unchanged.
 */
interface ClickOwner
