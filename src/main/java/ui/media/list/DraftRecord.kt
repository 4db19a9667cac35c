package ui.media.list

/** The media list's view binding, under the name the media list fragment binds it by. */
typealias DraftRecord = app.databinding.MediaListBinding
