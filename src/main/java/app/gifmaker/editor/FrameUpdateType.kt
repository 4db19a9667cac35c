package app.gifmaker.editor

/** How a frame changed, as the editor's frame list is told: the editor's FrameListChange. */
typealias FrameUpdateType = editor.FrameListChange
