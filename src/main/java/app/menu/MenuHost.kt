package app.menu

/**
 * The screen that hosts the editor's option menu (MenuFragment) and opens the option picked
 * from it: the editor activity.
 */
interface MenuHost
