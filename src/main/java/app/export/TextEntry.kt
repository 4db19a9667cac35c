/*
 * Pairs a float value with the text shown for it.
 */
package app.export

class TextEntry(val value: Float, val text: String)
