package com.galdafen.droid.picker.ui.data.config.selection

import callbacks.Callback

/**
 * The selection kinds of a media list: single or multiple. The two kinds are the classes of
 * SingleSelection.kt and MultiSelection.kt, named here as nested types.
 */
object Selection {
    typealias SingleSelection = `Selection$SingleSelection`
    typealias MultiSelection = `Selection$MultiSelection`

    /** The single-selection config that [action] configures on a new builder. */
    fun singleSelection(action: Callback.() -> Unit): SingleSelection = Callback().apply(action).build()
}
