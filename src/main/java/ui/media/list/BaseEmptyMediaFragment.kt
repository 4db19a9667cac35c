package ui.media.list

/** The empty-media fragment of a list, under the name the media list fragment looks it up by. */
typealias BaseEmptyMediaFragment = empty.EmptyMediaMarker
