package app.layouts

/** The share sheet's panel binding is the editor's: its imageView is the sheet's toggle. */
typealias PanelBinding = app.binding.EditorBinding
