// Stand-in for a minified Play services SafeParcelable holding one flag (field 1); not served here.
package flags

data class FlagParcel(val layer1: Boolean)
