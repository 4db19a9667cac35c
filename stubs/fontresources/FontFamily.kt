// Stand-in for androidx's font family resource entry (FontResourcesParserCompat.FontFamilyFilesResourceEntry)
// under a minified name: the font files of one family.
package fontresources

import fonts.FontInfo

class FontFamily(val entries: Array<FontInfo>)
