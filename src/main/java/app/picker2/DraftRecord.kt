package app.picker2

/** A picker tab's settings ([app.picker.CollectionTabData]), under the name the argument applier uses. */
typealias DraftRecord = app.picker.CollectionTabData
