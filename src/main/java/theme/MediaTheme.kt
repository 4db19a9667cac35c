package theme

/**
 * The sizes (px) a media picker lays its grid out with: item and grid spacing, item height and the
 * corner radius of the selection box. The picker's fragment fills them from its dimensions.
 */
class MediaTheme {
    var itemSpacing: Int = 0
    var gridSpacing: Int = 0
    var itemHeight: Int = 0
    var cornerRadius: Int = 0
}
