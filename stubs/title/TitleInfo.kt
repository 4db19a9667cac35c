// Stand-in for a minified Play services SafeParcelable holding three strings (fields 1 to 3); not
// served here.
package title

data class TitleInfo(val location: String?, val zoom: String?, val labelOffset: String?)
