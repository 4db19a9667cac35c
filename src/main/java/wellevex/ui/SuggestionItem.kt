/*
 * Holds one suggestion's text; as a data class, equality and hashing use that text.
 */
package wellevex.ui

data class SuggestionItem(val text: String)
