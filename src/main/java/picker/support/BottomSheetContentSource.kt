package picker.support

/** A provider of the sync graph's event store, by the name this package gives it. */
typealias BottomSheetContentSource = provide.InstanceSource
