// Stand-in for a minified Play services SafeParcelable holding a label (field 1) and an int
// (field 2); not served here.
package label

data class LabelInfo(val label: String?, val direction: Int)
