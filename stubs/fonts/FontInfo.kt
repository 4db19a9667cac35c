// Stand-in for a font entry of a font family (fonts.FontInfo) under a minified name: its weight
// (100 to 900) and whether it is italic; androidx's FontsContractCompat.FontInfo names the latter
// isItalic, so the callers' `italic` needs this class.
package fonts

import android.net.Uri

class FontInfo(val uri: Uri, val ttcIndex: Int, val weight: Int, val italic: Boolean)
