package app.text.editor

/**
 * Marks the activity that hosts the text editor panel; the panel reaches the host's editing
 * methods through the host's own type.
 */
interface DraftRecord
