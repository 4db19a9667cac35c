// Stand-in for a minified option entry of a picker: its label and value.
package options

data class OptionItem(val label: CharSequence, val value: Any?)
