package app.media

/** The kind of media the file picker is opened for: the picker's own media type. */
typealias MediaType = app.picker3.MediaType2
