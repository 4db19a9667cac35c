// Stand-in for a minified Play services ads SafeParcelable (fields 2 to 10), nested as field 17 of
// the overlay info parcel; not served here.
package textstyle

data class TextStyle(
    val bold: Boolean,
    val italic: Boolean,
    val textDecoration: String?,
    val strikethrough: Boolean,
    val textScale: Float,
    val textAlign: Int,
    val removeLink: Boolean,
    val capitalized: Boolean,
    val applyBackgroundColor: Boolean,
) {
    companion object {
        /** Read by kind 21 of the shared creator, the SafeParcel layout of the fields above. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = app.dispatch5.ParcelableFactory(21) as android.os.Parcelable.Creator<TextStyle>
    }
}
