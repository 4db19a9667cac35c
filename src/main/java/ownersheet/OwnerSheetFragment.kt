package ownersheet

/** A fragment that owns view models shared with its children; its default factory is a fragment's own. */
typealias OwnerSheetFragment = androidx.fragment.app.Fragment
