package screen

/**
 * A fragment that hosts one screen of the picker in its own view binding (the binding media
 * fragments); marks them apart from the plain cores they sit in.
 */
interface ScreenHost
