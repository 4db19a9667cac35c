package app.gifmaker.editor

/** The frame page's previous/next skip-mode buttons: the skip-mode controls, kinds 0 and 1. */
typealias FrameActionClickListener = FrameClickHandler
