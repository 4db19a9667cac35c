package albums

import browsing.BrowseScreen

/** The album list, browsed like any other browsing screen. */
interface AlbumScreen : BrowseScreen
