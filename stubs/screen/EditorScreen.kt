// Stand-in for a screen role under a minified name (screen.EditorScreen): marks the editor screen
// (editor.EditorFragment) for the code that drives it.
package screen

interface EditorScreen
